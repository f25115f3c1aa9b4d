/*
 * Both directions of this Adapter end in an exception. Reading throws the result of
 * AdapterErrors.create.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import support.ErrorSink

object StubAdapterJ2 : Adapter<Any> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
    // The value is passed to ErrorSink.checkNull first, but the throw that follows means writing
    // never returns normally.
    ErrorSink.checkNull(value)
    throw NullPointerException()
  }
}
