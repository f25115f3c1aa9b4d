/*
 * Reads and writes a SectionContainer, an object whose optional ArticleData part depends on its
 * type name. fromJson first finds the type name, then rewinds. It has GameAdapter read the whole
 * object only when the type name meets the possible-types condition. toJson writes the type name,
 * followed by that part only when it is present.
 */
package app.graphql.adapters

import app.graphql.model.GameAdapter
import app.graphql.model2.SectionContainer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ValueWithOptionAdapter : Adapter<SectionContainer> {
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionContainer {
        var __typename: String? = null

        // Index 0 is the type name; any other selectName result ends the scan, leaving the
        // remaining fields for GameAdapter.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws IllegalStateException if no type name was read, since the condition below depends
        // on it.
        check(__typename != null) {
            StringAndObjectAdapter.decodeString("")
        }

        // The rewind returns the reader to the start of the object so that GameAdapter sees every
        // field, including those skipped by the scan.
        reader.rewind()
        // The condition is evaluated with the operation's variables. When the type name does not
        // meet it, _second stays null and GameAdapter is never called.
        val _second: app.graphql.model.ArticleData? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) GameAdapter.fromJson(reader, customScalarAdapters) else null

        return SectionContainer(
            __typename = __typename,
            _second = _second
        )
    }

    /**
     * Writes into the object the caller opened; _second's fields follow the type name in that same
     * object.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionContainer) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null _second is skipped, matching fromJson, where it is null when the type condition
        // failed.
        if (value._second != null) {
            GameAdapter.writeValue(writer, customScalarAdapters, value._second)
        }
    }
}
