/*
 * Reads and writes ReadAchievementsData, whose one required field is a list of ReceiptEntry
 * objects. list() handles the JSON array. Each element goes through ArticleAdapter wrapped by
 * obj(true), which opens and closes the element's object and buffers it so the inner adapter may
 * rewind.
 */
package app.graphql.adapters

import app.graphql.model2.ReadAchievementsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ReadAchievementsDataAdapter : Adapter<ReadAchievementsData> {
  private val RESPONSE_NAMES: List<String> = listOf(Strings.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadAchievementsData {
    var receipts: List<app.graphql.model2.ReceiptEntry>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> receipts = ArticleAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing list makes checkNotNull throw IllegalStateException, while an empty array passes
    // as an empty list.
    return ReadAchievementsData(checkNotNull(receipts) { Strings.decodeString("") })
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadAchievementsData) {
    writer.name(Strings.decodeString(""))
    ArticleAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
