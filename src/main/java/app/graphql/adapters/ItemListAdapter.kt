/*
 * Reads and writes SubmitStatValuesData, whose one field is a non-null list of non-null objects.
 * Each element goes through StringAndObjectAdapter wrapped by obj(true), which buffers that
 * element's object so the element adapter can rewind inside it. list() maps the JSON array to a
 * List.
 */
package app.graphql.adapters

import app.graphql.model2.StatValue
import app.graphql.model2.SubmitStatValuesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ItemListAdapter : Adapter<SubmitStatValuesData> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SubmitStatValuesData,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAndObjectAdapter.obj(true).list().toJson(writer, adapters, value.statValues)
  }

  public override fun fromJson(reader: JsonReader,
      adapters: CustomScalarAdapters): SubmitStatValuesData {
    var statValues: List<StatValue>? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> statValues = StringAndObjectAdapter.obj(true).list().fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // If the list key never appears, statValues stays null and the !! throws NullPointerException.
    return SubmitStatValuesData(
          statValues = statValues!!
        )
  }
}
