/*
 * An adapter that supports neither direction. fromJson throws the error built by
 * AdapterErrors.create, and toJson never completes normally.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import support.ErrorSink
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UnsupportedAdapter2 : com.apollographql.apollo3.api.Adapter<kotlin.Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any,
  ) {
    // Even if checkNull returns, the next line still throws, so no value ever reaches the writer.
    ErrorSink.checkNull(value)
    throw NullPointerException()
  }
}
