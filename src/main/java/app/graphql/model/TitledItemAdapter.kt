/*
 * Converts TypedImage, a required typename plus a basicImage fragment read from the same JSON
 * object. fromJson takes the typename first, then rewinds and hands the whole object to
 * NamePairAdapter. writeValue writes the typename and then passes the same writer to
 * NamePairAdapter.writeNamePair.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledItemAdapter : Adapter<TypedImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedImage {
        var typename: String? = null
        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename stops parsing here with IllegalStateException.
        checkNotNull(typename) { StringDecoder.decode("") }
        // The fragment fields are read from the same object, so start over
        reader.rewind()
        // Unlike a conditional fragment, basicImage is parsed for every typename, with no
        // possibleTypes check.
        val basicImage = NamePairAdapter.fromJson(reader, customScalarAdapters)
        return TypedImage(
                typename = typename
                , basicImage = basicImage
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedImage) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NamePairAdapter.writeNamePair(writer, customScalarAdapters, value.basicImage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedImage) {
        writeValue(writer, customScalarAdapters, value)
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder.decode("")
    )

    const val SIZE: Int = 8
}
