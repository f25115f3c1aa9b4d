/*
 * Maps an AlertResult to and from a JSON object with a required type-name string and an optional
 * Alert read by AlertAdapter2. The typename local stays null until its name is seen, and the !! at
 * construction rejects objects that lack it. writeValue writes the two fields in list order,
 * writing alert as null when it is absent.
 */
package app.graphql.adapters

import app.graphql.model2.Alert
import app.graphql.model2.AlertResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PageSummaryAdapter : Adapter<AlertResult> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
    decodeString(""),// 1
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertResult {
    var typename: String? = null
    var alert: Alert? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                // The nested Alert is buffered first through obj(true), and a JSON null here
                // yields a null alert rather than an error.
                1 -> alert = AlertAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return AlertResult(
      typename = typename!!,
      alert = alert,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertResult) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(decodeString(""))
    AlertAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertResult) {
    writeValue(writer, customScalarAdapters, value)
  }}
