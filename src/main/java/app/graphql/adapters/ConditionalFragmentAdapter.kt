/*
 * Converts an object that holds a type name, plus fragment fields that are only present for some
 * types, to and from a ConditionalRef. fromJson reads the type name, rewinds, and then decides
 * from possibleTypes whether CountsAdapter reads the fragment. writeValue writes the type name,
 * then the fragment's fields when there is one, into an object the caller has already opened.
 * toJson only forwards to writeValue.
 */
package app.graphql.adapters

import app.graphql.model.ComplexFragmentData
import app.graphql.model.CountsAdapter
import app.graphql.model2.ConditionalRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<ConditionalRef> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalRef {
    var typename: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no type name was read, this throws IllegalStateException before any rewind or fragment
    // read happens.
    checkNotNull(typename) {
      decodeString("")
    }
        // the fragment is only read when the type matches
        reader.rewind()
        // evaluate checks the type name against possibleTypes, using the operation's variables; a
        // false result leaves the fragment null and its fields unread.
        val fragmentData: ComplexFragmentData? = if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), typename).not()) {
      null
    } else {
      CountsAdapter.fromJson(reader, customScalarAdapters)
    }
    return ConditionalRef(typename, fragmentData)
  }

   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ConditionalRef) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.fragmentData != null) {
      // When the fragment is null, only the type name is written, so the output matches what
      // fromJson would then read.
      CountsAdapter.writeValue(writer, customScalarAdapters, value.fragmentData)
    }
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: ConditionalRef,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  /**
   * selectName returns a position in this list, so the single entry must stay in step with branch
   * 0 in fromJson.
   */
  private val SELECTION_NAMES : List<String> = listOf(

    decodeString("")
  )

  const val SIZE: Int = 8
}
