/*
 * Reads and writes AppIconEntityTreatment. The type name is read first, and it then decides
 * whether an optional fragment is parsed from the same JSON object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import app.graphql.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GameNodeAdapter : Adapter<AppIconEntityTreatment> {
  private val fieldNames: List<String> = listOf(StringDecoder.decode(""))

  /**
   * Reads fields until selectName returns something other than 0. Only the type name is collected
   * in this pass.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppIconEntityTreatment {
    var typename: String? = null
    var founditem: ArticleFragmentData? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException when the object held no type name, because the type check below
    // needs it.
    check(typename != null) {
      StringDecoder.decode("")
    }
    // Rewinds to the start of the object so that the fragment adapter reads the same fields again,
    // including those this loop passed over.
    reader.rewind()
    // The fragment is parsed only when the possibleTypes expression evaluates true for this type
    // name and the operation's variables. Otherwise founditem stays null.
    if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringDecoder.decode("")), customScalarAdapters.variables(), typename)) {
      founditem = AppIconEntityTreatmentFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return AppIconEntityTreatment(typename, founditem)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppIconEntityTreatment,
  ) {
    writer.name(StringDecoder.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Written only when present, mirroring the conditional read. Its fields go into the same JSON
    // object, after the type name.
    if (value.pinotAppIconEntityTreatmentFragment != null) {
      AppIconEntityTreatmentFragmentAdapter.toJson(writer, customScalarAdapters, value.pinotAppIconEntityTreatmentFragment)
    }
  }
}
