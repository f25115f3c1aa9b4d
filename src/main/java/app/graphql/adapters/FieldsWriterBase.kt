/*
 * Writes a WriterData as a fixed sequence of nine named JSON fields through Apollo adapters, with
 * the field names held in lateinit properties of the companion. The companion init fills those
 * names through initNames before writeData can read them. writeData only emits name/value pairs,
 * so the caller must already have begun the surrounding JSON object and must end it afterwards.
 */
package app.graphql.adapters

import app.graphql.model2.WriterData
import app.adapters.ObjectInputAdapterWithString
import app.adapters.OptionalFieldsAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Subclasses supply fromJson and toJson. The shared writing logic lives in the companion so it can
 * be called statically.
 */
abstract class FieldsWriterBase : Adapter<WriterData> {
  companion object {
   /**
    * Each name is lateinit, so reading one before initNames has assigned it throws
    * UninitializedPropertyAccessException.
    */
   internal lateinit  var FIELD_A : String

    internal lateinit  var FIELD_B : String

   internal lateinit  var FIELD_COUNT_A : String

   internal lateinit  var FIELD_COUNT_B : String

   internal lateinit  var FIELD_C : String

   internal lateinit  var FIELD_D : String

   internal lateinit  var FIELD_E : String

   internal lateinit  var FIELD_F : String

   internal lateinit  var FIELD_G : String

    /**
     * Runs when the companion is first accessed, so every name is set before writeData reads any
     * of them.
     */
    init {
      initNames(reset = false)
    }

    @JvmStatic
    fun writeData(str: JsonWriter, adapters: CustomScalarAdapters, data: WriterData) {
        str.name(FIELD_A)

        // data.input may be null: nullable() writes a JSON null for it, and obj() writes a
        // non-null value as a nested object.
        ObjectInputAdapterWithString.obj().nullable().toJson(str, adapters, data.input)


        str.name(FIELD_COUNT_A)

        // Both count fields are always written as the constant 10, whatever the data holds.
        IntAdapter.toJson(str, adapters, 10)

        str.name(FIELD_COUNT_B)

        IntAdapter.toJson(str, adapters, 10)

        str.name(FIELD_B)

        NullableStringAdapter.toJson(str, adapters, data.name)
        str.name(FIELD_C)

        // The fields C, D and E are always written as explicit JSON nulls rather than left out.
        NullableStringAdapter.toJson(str, adapters, null)
        str.name(FIELD_D)

        NullableStringAdapter.toJson(str, adapters, null)
        str.name(FIELD_E)

        NullableStringAdapter.toJson(str, adapters, null)

        str.name(FIELD_F)

        // Unlike input, firstFields and secondFields go through obj() without nullable(), so they
        // are written as non-null objects.
        OptionalFieldsAdapter2.obj().toJson(str, adapters, data.firstFields)

        str.name(FIELD_G)

        OptionalFieldsAdapter2.obj().toJson(str, adapters, data.secondFields)
    }

    @JvmStatic
    fun initNames(reset: Boolean) {
      // With reset true the method first calls itself with false and then assigns again, so every
      // name is assigned twice; with false each name is assigned once.
      if (reset) {
        initNames(false)
      }
      FIELD_E = StringDecoder.decodeString("")
      FIELD_F = StringDecoder.decodeString("")
      FIELD_A = StringDecoder.decodeString("")
      FIELD_COUNT_B = StringDecoder.decodeString("")
      FIELD_C = StringDecoder.decodeString("")
      FIELD_G = StringDecoder.decodeString("")
      FIELD_B = StringDecoder.decodeString("")
      FIELD_D = StringDecoder.decodeString("")
      FIELD_COUNT_A = StringDecoder.decodeString("")
    }
  }
}
