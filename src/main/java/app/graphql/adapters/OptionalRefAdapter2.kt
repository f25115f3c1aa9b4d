/*
 * Reads and writes InfoResponseData, which holds one optional info object parsed with
 * OptionalTypeAdapter. obj(true) buffers the nested object before handing it to
 * OptionalTypeAdapter, which lets a reader inside it rewind. nullable() turns a JSON null into a
 * null info on read and writes null back on write.
 */
package app.graphql.adapters

import app.graphql.model2.InfoLeaderboardData
import app.graphql.model2.InfoResponseData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object OptionalRefAdapter2 : Adapter<InfoResponseData> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InfoResponseData {
    var info: InfoLeaderboardData? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> info = OptionalTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, info stays null, so an absent field and an explicit null give
    // the same result.
    return InfoResponseData(
      info = info
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: InfoResponseData,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: InfoResponseData,
  ) {
    writer.name(EncodedStrings.decode(""))
    OptionalTypeAdapter.obj(true).nullable().toJson(writer, adapters, value.info)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )
}
