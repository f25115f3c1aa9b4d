/*
 * Converts an ImageEntry, made of a required string key and an optional ImageRef, to and from a
 * JSON object. fromJson collects both fields in whatever order they arrive, and toJson writes key
 * first, then image.
 */
package app.graphql.adapters

import app.graphql.model2.ImageEntry
import app.graphql.model2.ImageRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ImageEntryAdapter : Adapter<ImageEntry> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageEntry {
        var key: String? = null
        var image: ImageRef? = null
        while (true) {
            // The index of the matched name picks the branch. Index 0 reads key as a string; index
            // 1 reads image through StringValueAdapter4 wrapped by obj() and nullable().
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    key = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    image = StringValueAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // key!! throws NullPointerException when the object had no key field, whereas a missing
        // image simply stays null.
        return ImageEntry(key!!, image)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageEntry) {
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(Strings.decodeString(""))
        StringValueAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }

    const val versionCode: Int = 8
}
