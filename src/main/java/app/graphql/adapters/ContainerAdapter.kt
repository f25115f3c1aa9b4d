/*
 * Maps a MediaItem holding one optional nested alert to and from JSON, delegating the nested
 * object to NamedAlertAdapter. Both directions use the same obj(buffered = true).nullable() chain,
 * so a JSON null becomes a null namedAlert and back again.
 */
package app.graphql.adapters

import app.graphql.model2.MediaItem
import app.graphql.model2.NamedAlert
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter : Adapter<MediaItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaItem {
        var namedAlert: NamedAlert? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering loads the whole nested object first, which lets NamedAlertAdapter
                // rewind within it.
                0 -> namedAlert = NamedAlertAdapter.obj(
                    buffered = true
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field leaves namedAlert null, the same result as an explicit JSON null.
        return MediaItem(
            namedAlert = namedAlert
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaItem) {
        writer.name( Strings.decodeString(""))
        NamedAlertAdapter.obj(
            buffered = true
        ).nullable().toJson(writer, customScalarAdapters, value.namedAlert)
    }

    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
}
