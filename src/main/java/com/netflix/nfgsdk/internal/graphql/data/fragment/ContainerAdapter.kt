/*
 * Converts an alert caption between JSON and AlertFields.Caption, whose only content is a nullable
 * subtitle that both directions delegate to ItemAdapter. Its field name comes from
 * WrapperAdapter.decode, so first use of this object also initializes WrapperAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContainerAdapter : Adapter<AlertFields.Caption> {
  private val NAMES: List<String> = listOf(WrapperAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.Caption {
    var subtitle: AlertFields.Subtitle? = null

    while (true) {
      when (reader.selectName(NAMES)) {
        // obj(true) buffers the nested object so ItemAdapter can rewind it, and a JSON null gives
        // a null subtitle.
        0 -> subtitle = ItemAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return AlertFields.Caption(
      subtitle = subtitle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertFields.Caption,
  ) {
    writer.name(WrapperAdapter.decode(""))
    ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.subtitle)
  }
}
