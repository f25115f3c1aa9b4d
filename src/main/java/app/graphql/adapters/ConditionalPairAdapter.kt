/*
 * Reads and writes a ResetPreferredLanguageResult whose populated side depends on the runtime type
 * name. The type name is read first, and the reader is then rewound before each of two independent
 * possible-types checks, so TitleAdapter and OptionalTextAdapter each parse the object from its
 * start. If the name matches both checks, both fields are set; if it matches neither, both stay
 * null. Writing emits the type name, then the fields of whichever results are non-null.
 */
package app.graphql.adapters

import app.graphql.model2.Label
import app.graphql.model2.ResetPreferredLanguageResult
import app.graphql.model2.TitleHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalPairAdapter : Adapter<ResetPreferredLanguageResult> {
  private val responseNames = listOf(Strings.s55)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetPreferredLanguageResult {
    var __typename: String? = null
    var successResult: TitleHolder? = null
    var errorResult: Label? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name neither branch can be chosen, so reading stops here with
    // IllegalStateException.
    check(__typename != null) {
      Strings.s54.toString()
    }
    reader.rewind()

    if (possibleTypes(Strings.s177).evaluate(customScalarAdapters.variables(), __typename)) {
      successResult = TitleAdapter.fromJson(reader, customScalarAdapters)
    }
    // This second rewind resets the position whether or not TitleAdapter ran, so the error branch
    // also starts from the object's first field.
    reader.rewind()

    if (possibleTypes(Strings.s178).evaluate(customScalarAdapters.variables(), __typename)) {
      errorResult = OptionalTextAdapter.fromJson(reader, customScalarAdapters)
    }

    return ResetPreferredLanguageResult(
      typename = __typename,
      successResult = successResult,
      errorResult = errorResult,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetPreferredLanguageResult) {
    writer.name(Strings.s56)
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    val successResult = value.successResult
    if (successResult!=null) {
      TitleAdapter.writeValue(writer, customScalarAdapters, successResult)
    }

    val errorResult = value.errorResult
    // Both results are checked separately on write, mirroring the two independent checks on read.
    if (errorResult!=null) {
      OptionalTextAdapter.write(writer, customScalarAdapters, errorResult)
    }
  }
}
