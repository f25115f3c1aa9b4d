/*
 * Reads and writes MultiFragmentData, an object that can carry three fragments depending on its
 * type name. fromJson collects only the type name, which must be present. It then rewinds and
 * gives the whole object to each fragment adapter whose possible-types condition the type name
 * meets. toJson writes the type name and then the non-null fragments into the same open object,
 * which mirrors how fromJson chose them.
 */
package app.graphql.adapters

import app.graphql.model2.MultiFragmentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object MultiFragmentAdapter : Adapter<MultiFragmentData> {
    /**
     * Holds the single key scanned for; index 0 below is the type name.
     */
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiFragmentData {
        var __typename: String? = null

        // Any selectName result other than 0 ends the scan, so the fragment fields are left for
        // the fragment adapters that read after the rewind.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a type name, no fragment condition can be checked, so this throws
        // IllegalStateException.
        check(__typename != null) {
            StringAndObjectAdapter.decodeString("")
        }

        // Each fragment adapter reads the same object from its start, so the reader is rewound
        // before every conditional read, not just the first.
        reader.rewind()
        // The type name is tested against each fragment's possible types, using the operation's
        // variables. More than one fragment can match: a type name accepted by the first and third
        // conditions gives fragmentD and fragmentBase set and fragmentC2 null.
        val fragmentD: app.graphql.model2.FragmentD? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) NamedValueAdapter.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val fragmentC2: app.graphql.model2.FragmentC2? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) StringPairAdapter2.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val fragmentBase: app.graphql.model2.FragmentBase? = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) StringNullableStringAdapter.fromJson(reader, customScalarAdapters) else null

        return MultiFragmentData(
            __typename = __typename,
            fragmentD = fragmentD,
            fragmentC2 = fragmentC2,
            fragmentBase = fragmentBase
        )
    }

    /**
     * The object is neither opened nor closed here; the caller owns it, and the fragment adapters
     * write their fields into it after the type name.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiFragmentData) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null fragments are omitted, so a value read by fromJson writes back only the fragments
        // its type name selected.
        if (value.fragmentD != null) {
            NamedValueAdapter.toJson(writer, customScalarAdapters, value.fragmentD)
        }
        if (value.fragmentC2 != null) {
            StringPairAdapter2.writeValue(writer, customScalarAdapters, value.fragmentC2)
        }
        if (value.fragmentBase != null) {
            StringNullableStringAdapter.toJson(writer, customScalarAdapters, value.fragmentBase)
        }
    }
}
