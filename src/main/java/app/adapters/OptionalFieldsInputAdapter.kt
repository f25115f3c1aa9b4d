/*
 * Serializes an InputFilter into JSON name/value pairs, and reading one is not supported. The 23
 * fields, fieldA through fieldW, are each an Optional checked in a fixed order. Only Present ones
 * are written, each through the adapter chain for its type. toJson never begins or ends an object
 * itself, so the caller must already have opened one on the writer.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.InputFilter

object OptionalFieldsInputAdapter : Adapter<InputFilter> {
  /**
   * Always throws the exception AdapterErrors.create builds from the reader and the given strings,
   * so nothing is read.
   */
  override fun fromJson(
    reader: JsonReader,
    adapters: CustomScalarAdapters,
  ) = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: InputFilter) {
    // Absent writes neither name nor value, so the key is missing from the output. Present(null)
    // still writes the name, followed by an explicit null.
    if (value.fieldA is Optional.Present) {
      // The name goes first, because a value written without its name would leave the object
      // malformed.
      writer.name(StringDecoder.decodeString(""))
      // NullableBooleanAdapter already handles null, so only optional() is added to unwrap
      // Present. Present(true) writes true, and Present(null) writes null.
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldA)
    }

    if (value.fieldB is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldB)
    }

    if (value.fieldC is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // optional() is outermost so it receives the Optional. nullable() writes null itself, so
      // StringScalarAdapter only sees non-null values.
      StringScalarAdapter.nullable().optional().toJson(writer, adapters, value.fieldC)
    }

    if (value.fieldD is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldDAdapter.nullable().optional().toJson(writer, adapters, value.fieldD)
    }

    if (value.fieldE is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FirstScalarAdapter.nullable().optional().toJson(writer, adapters, value.fieldE)
    }

    if (value.fieldF is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldFAdapter.nullable().optional().toJson(writer, adapters, value.fieldF)
    }

    if (value.fieldG is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldGAdapter.nullable().optional().toJson(writer, adapters, value.fieldG)
    }

    if (value.fieldH is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldH)
    }

    if (value.fieldI is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldIAdapter.nullable().optional().toJson(writer, adapters, value.fieldI)
    }

    if (value.fieldJ is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // ScalarValueInputAdapter writes the enum's rawValue, so Present(x) puts x.rawValue after
      // the name.
      ScalarValueInputAdapter.nullable().optional().toJson(writer, adapters, value.fieldJ)
    }

    if (value.fieldK is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldK)
    }

    if (value.fieldL is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldL)
    }

    if (value.fieldM is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldM)
    }

    if (value.fieldN is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldN)
    }

    if (value.fieldO is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // obj() brackets FilterFieldOAdapter's output in beginObject/endObject. nullable() sits
      // outside it, so Present(null) writes null, not an empty object.
      FilterFieldOAdapter.obj().nullable().optional().toJson(writer, adapters, value.fieldO)
    }

    if (value.fieldP is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldP)
    }

    if (value.fieldQ is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldQAdapter.nullable().optional().toJson(writer, adapters, value.fieldQ)
    }

    if (value.fieldR is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // WrappedStringValueAdapter writes the rawValue of the StringValueEnum held in fieldR.
      WrappedStringValueAdapter.nullable().optional().toJson(writer, adapters, value.fieldR)
    }

    if (value.fieldS is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldS)
    }

    if (value.fieldT is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterFieldTAdapter.nullable().optional().toJson(writer, adapters, value.fieldT)
    }

    if (value.fieldU is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldU)
    }

    if (value.fieldV is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldV)
    }

    // A field added to InputFilter is never sent unless it gets a block like these here.
    if (value.fieldW is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, adapters, value.fieldW)
    }
  }
}
