/*
 * Serializes an OptionalInput2 value into the fields of a JSON object, and refuses to deserialize
 * one. toJson walks 41 optional properties in a fixed order: optionalFieldA through
 * optionalFieldZ, then optionalFieldUpperA through optionalFieldUpperO. For each property that is
 * Optional.Present, it writes a field name obtained from StringDecoder and passes the wrapped
 * value to that property's own adapter. Absent properties produce no output at all. No object
 * braces are written here, so toJson only works when the writer is already inside an object that
 * the caller opens before the call and closes afterwards.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.SingleOptionalPresentValue
import app.graphql.types.SingleOptionalInput
import app.graphql.types.DualOptionalInput

/**
 * The casts below narrow each property to Optional.Present with a concrete element type that
 * cannot be verified at runtime, so the warning is suppressed for the whole object. A payload of
 * the wrong type therefore fails inside the delegate adapter rather than at the cast.
 */
@Suppress("UNCHECKED_CAST")
object LeInputAdapter : Adapter<Any> {
    /**
     * Reading is not supported: every call throws the error that AdapterErrors.create builds from
     * the reader, the adapters and three strings from StringDecoder.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    /**
     * The `is Optional.Present` test separates absent from explicitly null. Optional.Absent is
     * skipped, so its key is omitted. Optional.Present(null) still emits its key, followed by JSON
     * null from the nullable() wrapper. For example, with only optionalFieldB = Present(null) and
     * optionalFieldH = Present(x), the output is B's name with null, then H's name with the object
     * written for x.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        // Any value that is not an OptionalInput2 fails here with ClassCastException, before
        // anything is written.
        val input = value as OptionalInput2
        if (input.optionalFieldA is Optional.Present) {
            // The name is written only inside the present branch and always before its value. If
            // the delegate on the next line throws, this name has already been emitted with no
            // value after it.
            writer.name(StringDecoder.decodeString(""))
            // The chain works in three layers. optional() unwraps the Present. nullable() writes
            // JSON null for a null payload without calling the inner adapter. obj() brackets a
            // non-null payload with beginObject and endObject around
            // OptionalObjectInputAdapterTwo's own output. Every property below uses the same
            // chain; only the inner adapter and the cast element type change.
            OptionalObjectInputAdapterTwo.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldA as Optional.Present<SingleOptionalInput?>)
        }
        if (input.optionalFieldB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterZero.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldB as Optional.Present<Any?>)
        }
        if (input.optionalFieldC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterM0.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldC as Optional.Present<Any?>)
        }
        if (input.optionalFieldD is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalPairAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldD as Optional.Present<DualOptionalInput?>)
        }
        if (input.optionalFieldE is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterFour.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldE as Optional.Present<Any?>)
        }
        if (input.optionalFieldF is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // This property is cast to an enum element type, UnsupportedEnum, yet it passes
            // through the same obj() wrapper, so whatever UnsupportedInputAdapter writes is
            // bracketed as an object too.
            UnsupportedInputAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldF as Optional.Present<UnsupportedEnum?>)
        }
        if (input.optionalFieldG is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterU0.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldG as Optional.Present<Any?>)
        }
        if (input.optionalFieldH is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalObjectAdapter2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldH as Optional.Present<SingleOptionalPresentValue?>)
        }
        if (input.optionalFieldI is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NonWritableAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldI as Optional.Present<Any?>)
        }
        if (input.optionalFieldJ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterT.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldJ as Optional.Present<Any?>)
        }
        if (input.optionalFieldK is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NonWritableThirdAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldK as Optional.Present<Any?>)
        }
        if (input.optionalFieldL is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterT0.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldL as Optional.Present<Any?>)
        }
        if (input.optionalFieldM is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterJ2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldM as Optional.Present<Any?>)
        }
        if (input.optionalFieldN is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterK2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldN as Optional.Present<Any?>)
        }
        if (input.optionalFieldO is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnusedInputAdapterB.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldO as Optional.Present<Any?>)
        }
        if (input.optionalFieldP is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            ThrowingAdapterOne.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldP as Optional.Present<Any?>)
        }
        if (input.optionalFieldQ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterOne.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldQ as Optional.Present<Any?>)
        }
        if (input.optionalFieldR is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterFour.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldR as Optional.Present<Any?>)
        }
        if (input.optionalFieldS is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // optionalFieldS is the only list-typed property: its payload is a nullable List of
            // nullable UnsupportedEnum. nullable() here covers only the list itself, so null
            // entries reach UnsupportedListInputAdapter.
            UnsupportedListInputAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldS as Optional.Present<List<UnsupportedEnum?>?>)
        }
        if (input.optionalFieldT is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // NullableValueAdapter's toJson never returns normally. This property can therefore be
            // written only as Present(null), which nullable() turns into JSON null without
            // reaching the adapter. A non-null payload aborts the whole write after this field's
            // name has been emitted.
            NullableValueAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldT as Optional.Present<Any?>)
        }
        if (input.optionalFieldU is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NonWritableAltAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldU as Optional.Present<Any?>)
        }
        if (input.optionalFieldV is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterU2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldV as Optional.Present<Any?>)
        }
        if (input.optionalFieldW is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterM2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldW as Optional.Present<Any?>)
        }
        if (input.optionalFieldX is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnusedInputAdapterA.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldX as Optional.Present<Any?>)
        }
        if (input.optionalFieldY is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // As with optionalFieldT, NullableValueAdapterThree never returns normally from
            // toJson, so only a null payload gets through this block.
            NullableValueAdapterThree.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldY as Optional.Present<Any?>)
        }
        if (input.optionalFieldZ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnusedInputAdapterF.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldZ as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperA is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterSix.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperA as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterNine.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperB as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterK3.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperC as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperD is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnusedInputAdapterE.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperD as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperE is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterOne.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperE as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperF is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            ThrowingAdapterEight.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperF as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperG is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterT2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperG as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperH is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedAdapterSeven.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperH as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperI is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            UnsupportedObjectInputAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperI as Optional.Present<UnsupportedObjectInput?>)
        }
        if (input.optionalFieldUpperJ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            ThrowingAdapterNine.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperJ as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperK is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterThree.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperK as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperL is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NonWritableSecondAdapter.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperL as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperM is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StubAdapterL2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperM as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperN is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // NullableValueAdapterTwo also never returns normally from toJson, so a non-null
            // optionalFieldUpperN stops serialization at this key.
            NullableValueAdapterTwo.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperN as Optional.Present<Any?>)
        }
        if (input.optionalFieldUpperO is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // This is the last key emitted. JSON key order follows the order of these checks, so a
            // new property must be added as a block at the position where its key should appear.
            UnsupportedAdapter2.obj().nullable().optional().toJson(writer, adapters, input.optionalFieldUpperO as Optional.Present<Any?>)
        }
    }
}
