/*
 * Converts a Profile whose single field carries an optional SaveSlotResult. That value is read and
 * written by EntryAdapter inside a buffered, nullable wrapper.
 */
package app.graphql.adapters

import app.graphql.model2.Profile
import app.graphql.model2.SaveSlotResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ProfileAdapter : Adapter<Profile> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile {
    var saveSlotResult: SaveSlotResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here gives a null saveSlotResult. The buffered wrapper lets EntryAdapter
        // rewind within the nested object.
        0 ->
            saveSlotResult = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field is absent, saveSlotResult keeps its initial null and the Profile is still
    // built.
    return Profile(
      saveSlotResult
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Profile
  ) {
    writer.name(decodeString(""))
    EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.saveSlotResult)
  }
}
