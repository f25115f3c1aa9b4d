/*
 * Keeps the JSON field names for writing a FieldRecord in lateinit properties of the companion and
 * loads them when the companion is first initialized. writeValue emits six named fields using
 * those keys. Because writeValue reads the keys, initKeys must have run before it is called, and
 * the companion's init block ensures this.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model2.FieldRecord
import app.adapters.OptionalFieldsAdapter2

abstract class FieldWriter: Adapter<Any?> {
    companion object {
        lateinit var writerMessage: String
        lateinit var stringKey: String
        lateinit var adaptersMessage: String
        lateinit var cKey: String
        lateinit var nullKey: String
        lateinit var nullableStringKey: String
        lateinit var dKey: String
        lateinit var intKey: String
        lateinit var bMessage: String

        @JvmStatic
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: FieldRecord) {
            // The first field is always written as the integer 10, whatever the record holds.
            writer.name(intKey)
            IntAdapter.toJson(writer, customScalarAdapters, 10)
            writer.name(nullableStringKey)
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nullableString)
            // This field is always written as JSON null; only the second field carries the
            // record's nullable string.
            writer.name(nullKey)
            NullableStringAdapter.toJson(writer, customScalarAdapters, null)
            writer.name(stringKey)
            StringAdapter.toJson(writer, customScalarAdapters, value.string)
            writer.name(cKey)
            // Both object fields use OptionalFieldsAdapter2 wrapped by obj() without buffering,
            // which adds the enclosing braces around the fields it writes.
            OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.cValue)
            writer.name(dKey)
            OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.dValue)
        }

        // Loads the field names and the parameter check messages.
        @JvmStatic
        fun initKeys(reinit: Boolean) {
            // With reinit set to true, the nested call assigns every key and the lines below then
            // assign them all again.
            if(reinit) {
                initKeys(false)
            }
            writerMessage = h_2.BkI("")
            nullableStringKey = h_2.BkI("")
            adaptersMessage = h_2.BkI("")
            intKey = h_2.BkI("")
            nullKey = h_2.BkI("")
            dKey = h_2.BkI("")
            cKey = h_2.BkI("")
            bMessage = h_2.BkI("")
            stringKey = h_2.BkI("")
        }

        /**
         * Runs when the companion is first initialized, so the lateinit keys hold values before
         * writeValue reads them; reading an unassigned one would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initKeys(false)
        }
    }
}
