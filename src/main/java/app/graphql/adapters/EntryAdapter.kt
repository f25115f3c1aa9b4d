/*
 * Reads and writes a SaveSlotResult, a polymorphic result whose shape depends on its type name.
 * fromJson first scans the object for the type name. It then rewinds the reader and lets up to
 * three fragment adapters each read the same object, but only when the type name meets that
 * fragment's possible-types condition. toJson writes the type name, then each fragment that is
 * present, into an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.model2.SaveSlotResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object EntryAdapter : Adapter<SaveSlotResult> {
    /**
     * Holds the single key the scan looks for; index 0 in the loop below refers to it.
     */
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotResult {
        var __typename: String? = null

        // selectName gives the index of a matched key, and any other result ends the scan. Only
        // the type name is collected here; every other field is left for the fragment adapters
        // after the rewind.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type name fails with IllegalStateException, because no fragment condition can
        // be evaluated without it.
        check(__typename != null) {
            StringAndObjectAdapter.decodeString("")
        }

        // The rewind before each fragment is needed because every fragment adapter must start at
        // the beginning of the same object. Without it, the second and third reads would begin
        // where the previous one stopped.
        reader.rewind()
        // The condition is evaluated with the operation's variables. If the type name fails a
        // condition, that field stays null: a type name that meets only the first condition gives
        // slotConflictError set and saveSlotSuccess and validationError null.
        val occurred: app.graphql.model2.FragmentA? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) WrapperObjectAdapter.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val details: app.graphql.model2.FragmentB? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) SingleObjectFieldAdapter.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val message: app.graphql.model2.NullableNameHolder? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) NullableStringHolderAdapter.fromJson(reader, customScalarAdapters) else null

        return SaveSlotResult(
            typename = __typename,
            slotConflictError = occurred,
            saveSlotSuccess = details,
            validationError = message
        )
    }

    /**
     * No beginObject or endObject is written here, so the fragment writers add their fields to the
     * same object as the type name.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSlotResult) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null fragment is skipped rather than written as null. This matches fromJson, where a
        // fragment is null when its type condition did not match.
        if (value.slotConflictError != null) {
            WrapperObjectAdapter.writeValue(writer, customScalarAdapters, value.slotConflictError)
        }
        if (value.saveSlotSuccess != null) {
            SingleObjectFieldAdapter.writeTo(writer, customScalarAdapters, value.saveSlotSuccess)
        }
        if (value.validationError != null) {
            NullableStringHolderAdapter.writeValue(writer, customScalarAdapters, value.validationError)
        }
    }
}
