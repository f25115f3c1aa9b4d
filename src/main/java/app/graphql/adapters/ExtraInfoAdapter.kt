package app.graphql.adapters

import app.graphql.model2.ProfileImage
import app.graphql.model2.readNullableObject
import app.graphql.model2.writeObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ExtraInfoAdapter : Adapter<ProfileImage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileImage {
    var __typename: String? = null
    var variant: ProfileImage.Variant? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> variant = ProfileImage.Variant.of(readNullableObject(reader, customScalarAdapters))
        else -> break
      }
    }

    return ProfileImage(
      __typename = checkNotNull(__typename) { Strings.decodeString("") },
      variant = variant,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileImage) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(Strings.decodeString(""))
    writeObject(writer, customScalarAdapters, ProfileImage.Variant.map(value.variant))
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))
}
