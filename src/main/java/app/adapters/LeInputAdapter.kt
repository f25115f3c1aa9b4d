package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeInputAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val input = value as OptionalInput2
        if (input.optionalFieldA is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalObjectInputAdapterTwo))).toJson(writer, adapters, input.optionalFieldA)
        }
        if (input.optionalFieldB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterZero))).toJson(writer, adapters, input.optionalFieldB)
        }
        if (input.optionalFieldC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterM0))).toJson(writer, adapters, input.optionalFieldC)
        }
        if (input.optionalFieldD is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalPairAdapter))).toJson(writer, adapters, input.optionalFieldD)
        }
        if (input.optionalFieldE is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterFour))).toJson(writer, adapters, input.optionalFieldE)
        }
        if (input.optionalFieldF is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedInputAdapter))).toJson(writer, adapters, input.optionalFieldF)
        }
        if (input.optionalFieldG is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterU0))).toJson(writer, adapters, input.optionalFieldG)
        }
        if (input.optionalFieldH is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalObjectAdapter2))).toJson(writer, adapters, input.optionalFieldH)
        }
        if (input.optionalFieldI is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NonWritableAdapter))).toJson(writer, adapters, input.optionalFieldI)
        }
        if (input.optionalFieldJ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterT))).toJson(writer, adapters, input.optionalFieldJ)
        }
        if (input.optionalFieldK is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NonWritableThirdAdapter))).toJson(writer, adapters, input.optionalFieldK)
        }
        if (input.optionalFieldL is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterT0))).toJson(writer, adapters, input.optionalFieldL)
        }
        if (input.optionalFieldM is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterJ2))).toJson(writer, adapters, input.optionalFieldM)
        }
        if (input.optionalFieldN is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterK2))).toJson(writer, adapters, input.optionalFieldN)
        }
        if (input.optionalFieldO is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnusedInputAdapterB))).toJson(writer, adapters, input.optionalFieldO)
        }
        if (input.optionalFieldP is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(ThrowingAdapterOne))).toJson(writer, adapters, input.optionalFieldP)
        }
        if (input.optionalFieldQ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterOne))).toJson(writer, adapters, input.optionalFieldQ)
        }
        if (input.optionalFieldR is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterFour))).toJson(writer, adapters, input.optionalFieldR)
        }
        if (input.optionalFieldS is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedListInputAdapter))).toJson(writer, adapters, input.optionalFieldS)
        }
        if (input.optionalFieldT is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NullableValueAdapter))).toJson(writer, adapters, input.optionalFieldT)
        }
        if (input.optionalFieldU is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NonWritableAltAdapter))).toJson(writer, adapters, input.optionalFieldU)
        }
        if (input.optionalFieldV is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterU2))).toJson(writer, adapters, input.optionalFieldV)
        }
        if (input.optionalFieldW is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterM2))).toJson(writer, adapters, input.optionalFieldW)
        }
        if (input.optionalFieldX is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnusedInputAdapterA))).toJson(writer, adapters, input.optionalFieldX)
        }
        if (input.optionalFieldY is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NullableValueAdapterThree))).toJson(writer, adapters, input.optionalFieldY)
        }
        if (input.optionalFieldZ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnusedInputAdapterF))).toJson(writer, adapters, input.optionalFieldZ)
        }
        if (input.optionalFieldUpperA is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterSix))).toJson(writer, adapters, input.optionalFieldUpperA)
        }
        if (input.optionalFieldUpperB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterNine))).toJson(writer, adapters, input.optionalFieldUpperB)
        }
        if (input.optionalFieldUpperC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterK3))).toJson(writer, adapters, input.optionalFieldUpperC)
        }
        if (input.optionalFieldUpperD is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnusedInputAdapterE))).toJson(writer, adapters, input.optionalFieldUpperD)
        }
        if (input.optionalFieldUpperE is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterOne))).toJson(writer, adapters, input.optionalFieldUpperE)
        }
        if (input.optionalFieldUpperF is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(ThrowingAdapterEight))).toJson(writer, adapters, input.optionalFieldUpperF)
        }
        if (input.optionalFieldUpperG is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterT2))).toJson(writer, adapters, input.optionalFieldUpperG)
        }
        if (input.optionalFieldUpperH is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterSeven))).toJson(writer, adapters, input.optionalFieldUpperH)
        }
        if (input.optionalFieldUpperI is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedObjectInputAdapter))).toJson(writer, adapters, input.optionalFieldUpperI)
        }
        if (input.optionalFieldUpperJ is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(ThrowingAdapterNine))).toJson(writer, adapters, input.optionalFieldUpperJ)
        }
        if (input.optionalFieldUpperK is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterThree))).toJson(writer, adapters, input.optionalFieldUpperK)
        }
        if (input.optionalFieldUpperL is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NonWritableSecondAdapter))).toJson(writer, adapters, input.optionalFieldUpperL)
        }
        if (input.optionalFieldUpperM is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(StubAdapterL2))).toJson(writer, adapters, input.optionalFieldUpperM)
        }
        if (input.optionalFieldUpperN is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(NullableValueAdapterTwo))).toJson(writer, adapters, input.optionalFieldUpperN)
        }
        if (input.optionalFieldUpperO is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapter2))).toJson(writer, adapters, input.optionalFieldUpperO)
        }
    }
}
