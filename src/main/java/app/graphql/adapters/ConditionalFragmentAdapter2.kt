/*
 * Converts a JSON object to and from NgpLimitsFragment, which holds a type name and two optional
 * parts. Each part is filled only when the type name belongs to that part's set of possible types.
 * fromJson first scans for the type name, then rewinds and hands the same object to
 * StringValueAdapter and then PairAdapter2. toJson writes the type name and then lets each present
 * part write its own fields into that same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.model2.FragmentData
import app.graphql.model2.FragmentHolder2
import app.graphql.model2.NgpLimitsFragment

object ConditionalFragmentAdapter2 : Adapter<NgpLimitsFragment> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLimitsFragment {

        var limits: FragmentData? = null
        var limitsExceededError: FragmentHolder2? = null
        var typename: String? = null

        while(true) {
            // The first pass only looks for the type name; the loop stops once selectName returns
            // an index outside this one-entry list.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a type name, neither set of possible types can be tested, so the response is
        // rejected with IllegalStateException rather than returning a fragment with both parts
        // null.
        if(typename == null) {
            throw IllegalStateException(h_2.BkI(""))
        } else {
            // rewind returns the reader to the start of the current object so StringValueAdapter
            // reads from the first field; the second rewind does the same for PairAdapter2. The
            // two tests are independent: a type name in both sets fills both parts, and one in
            // neither leaves both null.
            reader.rewind()
            if (possibleTypes(h_2.BkI("")).evaluate(customScalarAdapters.variables(), typename)) {
                limits = StringValueAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            if (possibleTypes(h_2.BkI("")).evaluate(customScalarAdapters.variables(), typename)) {
                limitsExceededError = PairAdapter2.fromJson(reader, customScalarAdapters)
            }
        }

        return NgpLimitsFragment(typename, limits, limitsExceededError)
    }

    /**
     * No name is written before the part adapters, because each writes its own fields into the
     * object that already holds the type name; a null part adds nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLimitsFragment) {
        writer.name(h_2.BkI(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.limits != null) {
            StringValueAdapter.toJson(writer, customScalarAdapters, value.limits)
        }

        if (value.limitsExceededError != null) {
            PairAdapter2.toJson(writer, customScalarAdapters, value.limitsExceededError)
        }
    }
}
