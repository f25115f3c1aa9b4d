/*
 * Reads and writes an InnerValue whose composite part exists only for certain runtime types.
 * fromJson reads the type name first, rewinds, and lets CompositeRecordAdapter read the full
 * object again when the name passes the possible-types test; otherwise composite stays null.
 * toJson writes the type name and, for a non-null composite, appends that record's fields to the
 * same object rather than nesting them.
 */
package app.graphql.adapters

import app.graphql.model2.CompositeRecord
import app.graphql.model2.InnerValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypedFragmentAdapter2 : Adapter<InnerValue> {
  private val responseNames = listOf(Strings.s93)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InnerValue {
    var __typename: String? = null
    var composite: CompositeRecord? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException, since the type test below needs it.
    check(__typename != null) {
      Strings.s54.toString()
    }
    // The rewind lets CompositeRecordAdapter start from the object's first field, including fields
    // passed over while looking for the type name.
    reader.rewind()

    if (possibleTypes(Strings.s94).evaluate(customScalarAdapters.variables(), __typename)) {
      composite = CompositeRecordAdapter.fromJson(reader, customScalarAdapters)
    }

    return InnerValue(
      __typename = __typename,
      composite = composite,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InnerValue) {
    writer.name(Strings.s56)
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val composite = value.composite
    // A null composite adds nothing, leaving only the type name in the object.
    if (composite!=null) {
      CompositeRecordAdapter.write(writer, customScalarAdapters, composite)
    }
  }
}
