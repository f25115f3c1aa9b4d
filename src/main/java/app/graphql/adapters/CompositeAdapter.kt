/*
 * Converts a CompositeValue to and from a GraphQL response object whose fields can be split across
 * four optional fragments, chosen by the object's type name. Reading first scans for the type-name
 * field. It then rewinds the reader once per fragment and lets that fragment's adapter parse the
 * same object again, but only when the type name matches the fragment's possible types. Writing
 * emits the type name and then the fields of each non-null fragment into the same object, so the
 * caller must already have opened it.
 */
package app.graphql.adapters

import app.graphql.model2.AlertResult
import app.graphql.model2.AlphaFragment
import app.graphql.model2.BetaFragment
import app.graphql.model2.CompositeValue
import app.graphql.model2.DeltaFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompositeAdapter : Adapter<CompositeValue> {
    /**
     * Holds one decoded field name. selectName returns 0 for it, and 0 is the only index the read
     * loop accepts.
     */
    private val FIELD_NAMES = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeValue {
        var name: String? = null
        var alphaFragment: AlphaFragment? = null
        var betaFragment: BetaFragment? = null
        var deltaFragment: DeltaFragment? = null
        var alertResult: AlertResult? = null
        // Stops at the first name that is not the type-name field and leaves the rest of the
        // object to the fragment adapters after they rewind.
        while (true) {
            val selected = reader.selectName(FIELD_NAMES)
            when (selected) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type name ends parsing with an exception, because every fragment check below
        // needs it.
        name ?: throw IllegalStateException(StringDecoder.decode("").toString())

        run {
            // Returns the reader to the start of this object, so the fragment adapter sees every
            // field, including those already consumed by the scan or by an earlier fragment.
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            // True only when name is among the listed type names, evaluated with the operation's
            // variables. Otherwise alphaFragment stays null.
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                alphaFragment = NamedRefAdapter4.fromJson(reader, customScalarAdapters)
            }
        }

        run {
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                betaFragment = TitledValueAdapter2.fromJson(reader, customScalarAdapters)
            }
        }

        run {
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                deltaFragment = ItemHolderAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        run {
            reader.rewind()
            val condition = possibleTypes(StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                alertResult = PageSummaryAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        return CompositeValue(
            name = name,
            alphaFragment = alphaFragment,
            betaFragment = betaFragment,
            deltaFragment = deltaFragment,
            alertResult = alertResult,
        )
    }

    /**
     * Writes into an object the caller has already opened. A null fragment contributes no fields,
     * so the output holds only the type name plus whichever fragments were parsed.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeValue) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        value.alphaFragment?.let { NamedRefAdapter4.toJson(writer, customScalarAdapters, it) }

        value.betaFragment?.let { TitledValueAdapter2.toJson(writer, customScalarAdapters, it) }

        value.deltaFragment?.let { ItemHolderAdapter.toJson(writer, customScalarAdapters, it) }

        value.alertResult?.let { PageSummaryAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
