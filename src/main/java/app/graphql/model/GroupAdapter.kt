/*
 * Converts a TypenameHandle to and from the fields of a JSON object. fromJson scans for a required
 * typename string and a nullable nested handle object. toJson writes the same two fields in that
 * order, using field names from DetailAdapter.decode.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GroupAdapter : Adapter<TypenameHandle> {
  private val fieldNames = listOf(
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHandle {
    var typename: String? = null
    var handle: FullHandle? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the nested object around OptionalTextAdapter, and nullable()
        // turns a JSON null into a null handle.
        1 -> handle = OptionalTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename throws NullPointerException here; a missing handle just stays null.
    return TypenameHandle(typename!!, handle)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHandle) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(DetailAdapter.decode(""))
    OptionalTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
  }

  val version = 8
}
