/*
 * Converts an object with an enum-typed field and an optional nested object to and from an
 * OptionalObjectData. The enum is read as a string through StringReader and mapped with
 * EnumTypeHolder.fromRawValue. It is written back as its rawValue, so the value round-trips. The
 * nested object goes through OptionalValueAdapter, wrapped in obj() and nullable in both
 * directions.
 */
package app.graphql.adapters

import app.graphql.model2.ObjectRef
import app.graphql.model2.OptionalObjectData
import app.graphql.types.EnumTypeHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedRefAdapter : Adapter<OptionalObjectData> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalObjectData {
    var type: EnumTypeHolder? = null
    var objectRef: ObjectRef? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> {
          // the enum arrives as its raw string value
          val rawValue = StringReader.read(reader, decodeString(""), customScalarAdapters, decodeString(""))
          type = EnumTypeHolder.fromRawValue(rawValue)
        }
        // obj() is used here without buffering, unlike the obj(true) wrappers in the other
        // adapters.
        1 -> objectRef = OptionalValueAdapter.obj()  .nullable()  .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the enum field never appeared, type!! throws NullPointerException; objectRef may stay
    // null.
    return OptionalObjectData(type!!, objectRef)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionalObjectData,
  ) {
    writer.name(decodeString(""))
    // The enum is written as a plain string value, with no scalar adapter involved.
    writer.value(value.type.rawValue)
    writer.name(decodeString(""))
    OptionalValueAdapter.obj()  .nullable().toJson(writer, customScalarAdapters, value.objectRef)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: OptionalObjectData,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(
    decodeString(""),
    decodeString("")
  )

  const val SIZE: Int = 8
}
