/*
 * Builds an AchievementStatusHolder in two passes over the same JSON object. The first pass scans
 * for the type name; the code then rewinds and hands the whole object to ResultAdapter3 for the
 * status part. toJson writes the type name and then lets ResultAdapter3 add its fields to the same
 * object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object NamedAdapter : Adapter<AchievementStatusHolder> {
  private val names = listOf<String>(DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatusHolder {
    var typename:  String? = null
    var achievementStatus:  UserCardData? = null
    
    while (true) {
      when (reader.selectName(names)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no holder is built, and the exception stops parsing before the second
    // pass starts.
    if (typename == null) {
      throw IllegalStateException(DetailAdapter.decode(""))
    }
    // Returns the reader to the start of this object, so ResultAdapter3 sees every field,
    // including those the first loop passed over.
    reader.rewind()
    achievementStatus = ResultAdapter3.fromJson(reader, customScalarAdapters)
    return AchievementStatusHolder(
      __typename = typename,
      achievementStatus = achievementStatus
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatusHolder) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ResultAdapter3.toJson(writer, customScalarAdapters, value.achievementStatus)
  }
}
