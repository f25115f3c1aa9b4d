/*
 * Maps a JSON object that has one optional nested object onto ValueHolderData. Reading and writing
 * that nested object is handed to DetailsAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter : Adapter<ValueHolderData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValueHolderData {
    var _gameInfo: CertificationRating? = null
    while(true) {
      when (reader.selectName(NAMES)) {
        // obj() applies DetailsAdapter to a nested JSON object, and nullable() lets a JSON null
        // through as null. A missing field also leaves _gameInfo null.
        0 -> _gameInfo = DetailsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ValueHolderData(
      certificationRating = _gameInfo
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValueHolderData
  ) {
    // The name is written even when certificationRating is null, and in that case nullable()
    // writes a JSON null.
    writer.name("".decode())
    DetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.certificationRating)
  }

  private val NAMES: List<String> = listOf(
    "".decode()
  )
}
