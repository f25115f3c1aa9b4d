/*
 * Builds a CarouselSection by reading the typename from the current object and rewinding.
 * GameAdapter then reads the same object as an ArticleData, but only when the typename meets the
 * type condition. Otherwise the fragment field is null. toJson writes the typename first and then
 * merges the fragment's fields into the same object through GameAdapter.writeValue.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalObjectAdapter : Adapter<CarouselSection> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselSection {
        var __typename: String? = null

        // Reading continues while selectName returns 0, so a duplicate typename key overwrites the
        // earlier one.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // check throws IllegalStateException when no typename was found. The fragment read after
        // rewind depends on it.
        check(__typename != null) { decodeHtml("") }
        // The fragment reads its fields from the same object, so start over.
        reader.rewind()

        // The fragment is only read when the typename matches its type condition.
        val sectionFragment: ArticleData? = possibleTypes(decodeHtml("")).evaluate(customScalarAdapters.variables(),
            __typename).let {
                if (it) {
                    GameAdapter.fromJson(reader, customScalarAdapters)
                } else {
                    null
                }
            }

        return CarouselSection(
            __typename = __typename,
            pinotCarouselSectionFragment = sectionFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CarouselSection,
    ) {
          writer.name(decodeHtml(""))
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // When the fragment is null, nothing is written beyond the typename.
          val sectionFragment = value.pinotCarouselSectionFragment
          if (sectionFragment != null) {
            GameAdapter.writeValue(writer, customScalarAdapters, sectionFragment)
          }
    }
}
