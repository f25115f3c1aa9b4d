/*
 * Decodes a UserFragmentData in two passes over the same JSON object. The first pass collects the
 * typename. After rewind, ItemDataAdapter2 reads the object only when the typename meets the
 * fragment's type condition. toJson writes the typename and then, if present, the fragment's
 * fields into the same object without opening a nested one.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalFieldAdapter2 : Adapter<UserFragmentData> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragmentData {
        var __typename: String? = null

        // Only index 0 is collected, and the first selectName result other than 0 stops the loop.
        // A repeated typename key keeps its last value.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing typename fails here with IllegalStateException before any fragment field is
        // read, because the type condition cannot be evaluated without it.
        check(__typename != null) { decodeHtml("") }
        // The fragment reads its fields from the same object, so start over.
        reader.rewind()

        // The fragment is only read when the typename matches its type condition.
        val user: CardData? = possibleTypes(decodeHtml("")).evaluate(customScalarAdapters.variables(),
            __typename).let {
                if (it) {
                    ItemDataAdapter2.fromJson(reader, customScalarAdapters)
                } else {
                    null
                }
            }

        return UserFragmentData(
            typename = __typename,
            user = user
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserFragmentData,
    ) {
        writer.name(decodeHtml(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // A null user adds nothing after the typename, so an unmatched type serializes as an
        // object with only that key.
        val user = value.user
        if (user != null) {
            ItemDataAdapter2.writeItemData(writer,
                customScalarAdapters, user)
        }
    }
}
