/*
 * Rejects lists of UnsupportedEnum both ways. fromJson always throws the AdapterErrors error, and
 * toJson returns Nothing, so it cannot complete normally.
 */
package app.adapters

import support.ErrorSink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.AdapterErrors

object UnsupportedListInputAdapter : Adapter<List<UnsupportedEnum?>> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: List<UnsupportedEnum?>,
  ): Nothing {
    // An empty list fares no better than a full one: once ErrorSink.checkNull returns, the
    // NullPointerException is thrown regardless of contents.
    ErrorSink.checkNull(value)
    // writing this type is not supported
    throw NullPointerException()
  }
}
