/*
 * Reads and writes a FragmentB2 carrying one optional profile image, handing the nested object to
 * ExtraInfoAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentB2
import app.graphql.model2.ProfileImage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableRefAdapter : Adapter<FragmentB2> {
    private val RESPONSE_NAMES = listOf(
        Strings.decodeString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentB2 {
        var profileImage: ProfileImage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered wrapper loads the nested object whole so ExtraInfoAdapter can
                // rewind inside it; a JSON null yields a null profileImage.
                0 -> profileImage = ExtraInfoAdapter.obj(
                    buffered = true
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field also leaves profileImage null, so the two cases end up
        // indistinguishable.
        return FragmentB2(
            profileImage = profileImage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentB2) {
        // The field name is always written, so a null image comes out as an explicit JSON null.
        writer.name( Strings.decodeString(""))
        ExtraInfoAdapter.obj(
            buffered = true
        ).nullable().toJson(writer, customScalarAdapters, value.profileImage)
    }
}
