/*
 * Builds an AchievementEdge by reading its typename and then reading the same JSON object again
 * through RecordAdapter2 to get the achievement definition. toJson writes the typename field and
 * lets RecordAdapter2 add its own fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeAdapter : Adapter<AchievementEdge> {
  private val fieldNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementEdge {
    var typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename fails here with IllegalStateException, before the reader is rewound.
    checkNotNull(typename) { DetailAdapter.decode("") }

    // rewind moves the reader back to the start of the current object, so RecordAdapter2 reads it
    // from the beginning, including the typename that was already consumed.
    reader.rewind()
    val achievementDefinition = RecordAdapter2.fromJson(reader, customScalarAdapters)

    return AchievementEdge(typename, achievementDefinition)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementEdge) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RecordAdapter2.toJson(writer, customScalarAdapters, value.achievementDefinition)
  }

  val version = 8
}
