/*
 * Converts between a JSON object and ConfigData, a record of two nested objects, a ChoiceValue, an
 * EnumTypeHolderB and four nullable booleans. fromJson matches each key against selectNames, sends
 * each index to its own adapter, and builds the record once no more keys match. toJson writes the
 * same eight fields back in a fixed order. Neither method opens or closes the surrounding object,
 * so the caller must do that around them.
 */
package app.graphql.adapters

import app.adapters.ChoiceValueAdapter
import app.adapters.EnumTypeHolderBAdapter
import app.graphql.model2.ConfigData
import app.graphql.model2.OptionBlock
import app.graphql.model2.OptionGroup
import app.graphql.types.ChoiceValue
import app.graphql.types.EnumTypeHolderB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConfigDataAdapter : Adapter<ConfigData> {
    /**
     * The position in this list is what fromJson dispatches on: 0 is the option block, 1 the
     * option group, 2 the choice, 3 the enum holder, and 4 to 7 the four flags. Reordering entries
     * changes which field a key lands in.
     */
    private val selectNames = listOf(
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ConfigData {
        // Each field stays null when its key never appears. A key seen twice keeps its later
        // value, because each branch simply reassigns.
        var optionBlock: OptionBlock? = null
        var optionGroup: OptionGroup? = null
        var choiceValue: ChoiceValue? = null
        var enumTypeHolderB: EnumTypeHolderB? = null
        var flag1: Boolean? = null
        var flag2: Boolean? = null
        var flag3: Boolean? = null
        var flag4: Boolean? = null
        while (true) {
            // Any result other than 0 to 7 ends the loop. For example, an object with keys only at
            // indexes 4 and 7 yields flag1 and flag4 set and the other six fields null.
            when (reader.selectName(selectNames)) {
                // obj() reads the nested object straight from the stream without buffering, and
                // nullable() turns a JSON null into a null field without calling OptionsAdapter.
                0 -> optionBlock = OptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> optionGroup = SixIntAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> choiceValue = ChoiceValueAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> enumTypeHolderB = EnumTypeHolderBAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> flag1 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> flag2 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> flag3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> flag4 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConfigData(
            optionBlock = optionBlock,
            optionGroup = optionGroup,
            choiceValue = choiceValue,
            enumTypeHolder = enumTypeHolderB,
            flag1 = flag1,
            flag2 = flag2,
            flag3 = flag3,
            flag4 = flag4,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfigData,
    ) {
        // All eight keys are written, null ones included, because the nullable adapters emit a
        // JSON null instead of skipping the key. Each name is decoded again on every call rather
        // than taken from selectNames.
        writer.name(Strings.decodeString(""))
        OptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.optionBlock)

        writer.name(Strings.decodeString(""))
        SixIntAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.optionGroup)

        writer.name(Strings.decodeString(""))
        ChoiceValueAdapter.nullable().toJson(writer, customScalarAdapters, value.choiceValue)

        writer.name(Strings.decodeString(""))
        EnumTypeHolderBAdapter.nullable().toJson(writer, customScalarAdapters, value.enumTypeHolder)

        writer.name(Strings.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag1)

        writer.name(Strings.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag2)

        writer.name(Strings.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag3)

        writer.name(Strings.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag4)
    }

    const val SIZE = 8
}
