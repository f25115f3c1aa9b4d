/*
 * Apollo adapter for a polymorphic UserCardData. It first reads the required type name. Then, for
 * each fragment, it rewinds and lets that fragment's adapter read the same object again if the
 * type name matches the fragment's possible types. A fragment whose condition fails stays null.
 * Writing emits the type name and then the fields of each non-null fragment, so everything lands
 * in one flat JSON object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ResultAdapter3 : Adapter<UserCardData> {
  private val fieldNames = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCardData {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException, because both fragment conditions below
    // need it to decide.
    checkNotNull(__typename) { StringDecoder.decode("").toString() }
    // Each fragment is read from the start of the same object.
    reader.rewind()
    val avatar = if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(),
        __typename)) PairAnyAdapter.fromJson(reader, customScalarAdapters) else null
    // Rewinds again because the avatar read may have moved past fields the badge adapter needs to
    // see.
    reader.rewind()
    val badge = if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename))
        FlagAdapter2.fromJson(reader, customScalarAdapters) else null
    return UserCardData(__typename, avatar, badge)
  }

  fun writeResult(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserCardData) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    val __audioAsset2 = value.avatar
    if (__audioAsset2 != null) {
      PairAnyAdapter.toJson(writer, customScalarAdapters, __audioAsset2)
    }
    val __cachedImages4 = value.badge
    if (__cachedImages4 != null) {
      FlagAdapter2.writeValue(writer, customScalarAdapters, __cachedImages4)
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserCardData) {
    writeResult(writer, customScalarAdapters, value)
  }

  const val SCHEMA_VERSION = 8
}
