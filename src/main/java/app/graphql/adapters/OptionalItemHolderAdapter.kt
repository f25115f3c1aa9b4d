/*
 * Reads and writes an OptionalItemHolder whose single field is an optional SsoTokenResult handled
 * by StringWithOptionalPairAdapter. An absent or null field leaves the value null, so missing
 * input does not fail in this adapter. writeValue always writes the field name, with a JSON null
 * when the value is null.
 */
package app.graphql.adapters

import app.graphql.model2.OptionalItemHolder
import app.graphql.model2.SsoTokenResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object OptionalItemHolderAdapter : Adapter<OptionalItemHolder> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemHolder {
    var ssoTokenResult: SsoTokenResult? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object before the inner adapter reads it, which
                // lets that adapter rewind within it.
                0 -> ssoTokenResult = StringWithOptionalPairAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return OptionalItemHolder(
      ssoTokenResult = ssoTokenResult,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemHolder) {
    writer.name(decodeString(""))
    StringWithOptionalPairAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ssoTokenResult)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemHolder) {
    writeValue(writer, customScalarAdapters, value)
  }}
