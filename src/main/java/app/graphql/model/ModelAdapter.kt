/*
 * Reads a polymorphic section edge in two passes over the same JSON object. First it scans for the
 * type name, then it rewinds and lets TaggedRecordAdapter parse the object's fragment fields, and
 * both results form a TypedSectionEdge. Writing mirrors this by emitting the type name and then
 * the fragment's fields into the same object, so the caller must open and close it.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModelAdapter : Adapter<TypedSectionEdge> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedSectionEdge {
        var parsedTypename: String? = null
        while (true) {
            val selectName = reader.selectName(RESPONSE_NAMES)
            if (selectName == 0) {
                parsedTypename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Never entered while state keeps its initial value 0x1752.
                if ((state xor 0x1752) != 0) {
                    while (true) {
                        val current = state
                        val shifted = current + 26
                        if (shifted != 20) {
                            if (shifted != 105) {
                                continue
                            }
                            while (true) {
                                state += current
                            }
                        }
                        while (true) {
                            state = (state shr 91) * 111
                        }
                    }
                }
            } else {
                break
            }
        }
        // A missing type name fails the whole read with IllegalStateException. If the name
        // repeats, the last value read wins.
        val typename = parsedTypename ?: throw IllegalStateException(StringDecoder2.decode("").toString())
        // Rewinding restarts at the beginning of the current object, so the reader must be one
        // that supports it, such as the buffered reader that obj(true) supplies.
        // TaggedRecordAdapter then sees the type name field as well.
        reader.rewind()
        val pinotSectionEdge = TaggedRecordAdapter.fromJson(reader, customScalarAdapters)
        return TypedSectionEdge(
            __typename = typename,
            pinotSectionEdge = pinotSectionEdge
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedSectionEdge) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TaggedRecordAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
    }

    @JvmField
    var state: Int = 5970
}
