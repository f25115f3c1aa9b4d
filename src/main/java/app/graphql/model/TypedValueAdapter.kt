/*
 * Parses an EntityRef in two passes over the same JSON object. The first pass collects only the
 * type name, then the reader is rewound so ContainerAdapter can read the whole object again as the
 * entity. Writing mirrors this by emitting the type name field and then letting
 * ContainerAdapter.write add the entity's fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the type name first, then rewinds the reader and parses the same object
 * as a fragment through [ContainerAdapter].
 */
object TypedValueAdapter : Adapter<EntityRef> {
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityRef {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name fails here with IllegalStateException before any fragment parsing
        // starts, because EntityRef needs a non-null name.
        checkNotNull(typeName) { (DetailAdapter.decode("")).toString() }
        // Rewind and parse the fragment
        reader.rewind()
        // Because of the rewind, ContainerAdapter reads from the object's start again, so it sees
        // the type name field along with the rest of the object.
        val result = ContainerAdapter.fromJson(reader, customScalarAdapters)
        return EntityRef(typeName, result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityRef) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContainerAdapter.write(writer, customScalarAdapters, value.entity)
    }
}
