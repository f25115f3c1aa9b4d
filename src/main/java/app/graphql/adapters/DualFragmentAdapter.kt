/*
 * Reads and writes a DualFragment, which holds a type name and two optional fragments. A first
 * pass collects only the type name. The reader is then rewound once per fragment, and PairAdapter
 * or StringPairAdapter3 parses the same object again only when the type name matches that
 * fragment's possible types; otherwise that fragment stays null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.DualFragment
import app.graphql.model2.ErrorResult
import app.graphql.model2.SecondFragment

public object DualFragmentAdapter : Adapter<DualFragment> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DualFragment {
    var value_a: ErrorResult? = null
    var value_b: SecondFragment? = null
    var value: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name throws IllegalStateException, since both fragment checks depend on it.
    checkNotNull(value) {
      Strings.decodeString("")
         }

    // Each fragment adapter must start from the beginning of the object; without the rewind it
    // would find the fields already consumed.
    reader.rewind()
    value_a = if (possibleTypes(Strings.decodeString("")).evaluate(customScalarAdapters.variables(), value)) PairAdapter.fromJson(reader, customScalarAdapters)  else value_a

    reader.rewind()
    value_b = if (possibleTypes(Strings.decodeString("")).evaluate(customScalarAdapters.variables(), value)) StringPairAdapter3.fromJson(reader, customScalarAdapters)  else value_b

    return DualFragment(value, value_a, value_b)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DualFragment,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DualFragment,
  ) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields get no name of their own, so they are written flat into the same object as
    // the type name.
    value.errorResult?.let { PairAdapter.writeValue(writer, customScalarAdapters, it) }
    value.secondFragment?.let { StringPairAdapter3.writeValue(writer, customScalarAdapters, it) }
  }
}
