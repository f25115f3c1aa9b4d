/*
 * Reads an object that may carry a fragment chosen by its runtime type name. fromJson first scans
 * the object only for the type name. It then rewinds the reader and, if the name passes the
 * possibleTypes check against the operation's variables, hands the whole object to
 * TaggedRecordAdapter; otherwise fragment stays null. Because of that rewind, this adapter depends
 * on being handed a reader that can go back to the object's start.
 */
package app.graphql.adapters

import app.graphql.model2.Fragment2
import app.graphql.model2.FragmentHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter6 : Adapter<FragmentHolder> {

    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentHolder {
        var __all: String? = null
        var fragment: Fragment2? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> __all = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name is an error rather than a null, because the fragment check below
        // needs it.
        val __typename = __all
            ?: throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString())
        // Read the object again from its start for the fragment's fields.
        reader.rewind()
        if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) fragment = TaggedRecordAdapter.fromJson(reader, customScalarAdapters)
        return FragmentHolder(__typename, fragment)
    }
    /**
     * The fragment's fields are written through the same writer right after the type name, with no
     * begin or end of their own here, so they land in the same object. A null fragment writes only
     * the name.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentHolder) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        if (value.fragment != null) {
            TaggedRecordAdapter.writeValue(writer, customScalarAdapters, value.fragment) }
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FragmentHolder) {
        write(writer, adapters, value)
    }

}
