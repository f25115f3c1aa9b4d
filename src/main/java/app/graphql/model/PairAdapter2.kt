/*
 * Reads an image reference by first scanning the object for its type name, then rewinding so
 * NamePairAdapter can parse the same object's fields into basicImage. toJson writes the type name
 * followed by those fields and leaves the object's braces to the caller.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter2 : Adapter<ImageRef> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageRef {
        var parsedTypename: String? = null
        while (true) {
            val selectName = reader.selectName(RESPONSE_NAMES)
            if (selectName == 0) {
                // Repeats overwrite, so the last type name in the object is kept.
                parsedTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // Without the type name the read stops with IllegalStateException, before NamePairAdapter
        // ever runs.
        val typename = parsedTypename ?: throw IllegalStateException(StringDecoder2.decode("").toString())
        reader.rewind()
        val basicImage = NamePairAdapter.fromJson(reader, customScalarAdapters)
        return ImageRef(
            typename = typename,
            basicImage = basicImage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageRef) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NamePairAdapter.toJson(writer, customScalarAdapters, value.basicImage)
    }
}
