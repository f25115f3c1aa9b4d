/*
 * Maps a JSON object to MeasureData, whose amount and extra are optional while limits is required.
 * fromJson sends each matched key index to NullableDoubleAdapter, ExtraAdapter or
 * ConditionalFragmentAdapter2, then checks that limits was read. toJson emits the three fields in
 * that same order. The mutable seed on this singleton is read and written only inside the limits
 * branch.
 */
package app.graphql.adapters

import app.graphql.model2.MeasureData
import app.graphql.model2.MeasureExtra
import app.graphql.model2.NgpLimitsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MeasureAdapter : Adapter<MeasureData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MeasureData {
        var amount: Double? = null
        var extra: MeasureExtra? = null
        var limits: NgpLimitsFragment? = null
        while (true) {
            // selectNames is declared below this method, but as an object property it is set up
            // when the object is initialized, before any call can reach here.
            when (reader.selectName(selectNames)) {
                0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The extra object is read unbuffered, whereas the limits object in the next
                // branch is buffered through obj(true).
                1 -> extra = ExtraAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> {
                    // There is no nullable() wrapper here, so a JSON null for this key goes to
                    // ConditionalFragmentAdapter2 itself instead of becoming null.
                    limits = ConditionalFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                    // Guard that is skipped while seed keeps its initial value 0x24F9.
                    if ((seed xor 0x24f9) != 0) {
                        var current: Int
                        do {
                            current = seed
                        } while (current + 52 != 90)
                        seed = ((current shr 58) xor 0xfc8) * 96
                    }
                }

                else -> break
            }
        }
        return MeasureData(
            amount = amount,
            extra = extra,
            limits = limits!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeasureData,
    ) {
        writer.name(Strings.decodeString(""))
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

        writer.name(Strings.decodeString(""))
        ExtraAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.extra)

        writer.name(Strings.decodeString(""))
        ConditionalFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.limits)
    }

    private val selectNames = listOf(
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
    )

    var seed = 9465
    const val SIZE = 8
}
