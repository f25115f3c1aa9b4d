/*
 * Maps an AlphaFragment to and from a JSON object holding a type name and an optional alert.
 * Fields are matched by name in any order. The alert goes through AlertDataAdapter, wrapped as a
 * buffered object that may also be null.
 */
package app.graphql.adapters

import app.graphql.model2.AlertData
import app.graphql.model2.AlphaFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter4 : Adapter<AlphaFragment> {
  private val responseNames = listOf(Strings.under, Strings.s25)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphaFragment {
    var __typename: String? = null
    var alert: AlertData? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so an adapter that rewinds can re-read it;
        // nullable() returns null for a JSON null without calling AlertDataAdapter.
        1 -> alert = AlertDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name throws NullPointerException here, while a missing alert just stays null.
    return AlphaFragment(
      __typename = __typename!!,
      alert = alert,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphaFragment) {
    writer.name(Strings.under)
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name(Strings.s25)
    // A null alert is written as an explicit JSON null rather than omitted.
    AlertDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
  }
}
