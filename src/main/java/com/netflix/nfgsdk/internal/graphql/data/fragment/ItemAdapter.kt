/*
 * Converts AlertFields.Subtitle, the nested value of ContainerAdapter, to and from JSON. fromJson
 * reads the type name, insists it is present, rewinds, and lets StringPairAdapter parse the
 * localized string fields from the start of the same object; toJson writes the type name followed
 * by those fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.model.StringPairAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ItemAdapter : Adapter<AlertFields.Subtitle> {
  private val NAMES: List<String> = listOf(WrapperAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.Subtitle {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(__typename) { WrapperAdapter.decode("") }
    // This works because ContainerAdapter wraps this adapter with obj(true), which gives a
    // rewindable buffered reader for the second pass.
    reader.rewind()
    val stringPair = StringPairAdapter.fromJson(reader, customScalarAdapters)
    return AlertFields.Subtitle(
      __typename = __typename,
      localizedStringFields = stringPair
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertFields.Subtitle,
  ) {
    writer.name(WrapperAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StringPairAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
  }
}
