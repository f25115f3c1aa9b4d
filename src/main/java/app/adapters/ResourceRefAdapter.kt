/*
 * Converts ResourceRef to and from JSON text: fromJson reads a string through StringReader and
 * maps it with ResourceRef.fromRawValue, and toJson writes the value's rawValue back.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.ResourceRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResourceRefAdapter : Adapter<ResourceRef> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceRef =
      ResourceRef.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ResourceRef) {
    // Writes the stored raw string directly as a JSON string, with no mapping step on output.
    writer.value(`value`.rawValue)
  }
}
