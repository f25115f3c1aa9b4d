/*
 * Both methods of this Apollo Adapter<Any> end by throwing: fromJson throws what
 * AdapterErrors.create returns, while toJson first calls ErrorSink.checkNull with the value and
 * then throws a NullPointerException.
 */
package app.adapters

import support.ErrorSink
import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// An input field the client never sets; it can't be written or read, as its siblings.
object UnsupportedAdapterT2 : Adapter<Any> {
  /**
   * The method never yields an Any; its only result is the thrown exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    // Serialization of this type is not supported; this always throws.
    ErrorSink.checkNull(value)
    throw NullPointerException()
  }
}
