package app.adapters

import app.support.ErrorSink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.AdapterErrors

object UnsupportedObjectInputAdapter : Adapter<UnsupportedObjectInput> {
  override fun fromJson(
    reader: JsonReader,
    adapters: CustomScalarAdapters,
  ) = throw AdapterErrors.unsupported(reader, decoder.decode(""), adapters, decoder.decode(""), decoder.decode(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: UnsupportedObjectInput,
  ): Nothing {
    ErrorSink.consume(value)
    // writing this type is not supported
    throw NullPointerException()
  }
}
