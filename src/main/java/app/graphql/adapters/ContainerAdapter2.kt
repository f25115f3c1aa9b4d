/*
 * Converts a ContainerValue to and from a response object whose type name decides which of three
 * optional fragments are present. fromJson reads the type name and fails without it. It then
 * rewinds once for each fragment and parses child, nullableName and parent in that order, each
 * only when its type condition matches. toJson writes the type name and then the fields of each
 * non-null fragment, in the same order, into an object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.model2.ChildLink
import app.graphql.model2.ContainerValue
import app.graphql.model2.NullableName
import app.graphql.model2.ParentLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContainerAdapter2 : Adapter<ContainerValue> {
    private val FIELD_NAMES = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerValue {
        var name: String? = null
        var nullableName: NullableName? = null
        var parent: ParentLink? = null
        var child: ChildLink? = null
        // Only index 0 is collected, and any other result ends the scan.
        while (true) {
            val selected = reader.selectName(FIELD_NAMES)
            when (selected) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when the type name was not found, because none of the three conditions can be
        // evaluated without it.
        name ?: throw IllegalStateException(StringDecoder.decode("").toString())

        run {
            // Each fragment adapter needs the object from its first field, so every block rewinds
            // before testing its condition.
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            // A type name outside this fragment's possible types leaves child null.
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                child = IdHolderAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        run {
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                nullableName = NullableNameItemAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        run {
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                parent = NullableValueAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        return ContainerValue(
            name = name,
            child = child,
            nullableName = nullableName,
            parent = parent,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerValue) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // Fragments are written in the same order fromJson parses them, and a null one is skipped.
        value.child?.let { IdHolderAdapter.toJson(writer, customScalarAdapters, it) }

        value.nullableName?.let { NullableNameItemAdapter.toJson(writer, customScalarAdapters, it) }

        value.parent?.let { NullableValueAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
