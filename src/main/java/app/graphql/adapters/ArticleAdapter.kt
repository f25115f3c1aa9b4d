/*
 * Reads and writes a ReceiptEntry: a JSON object with a type name plus up to three fragments that
 * share the same object. fromJson first scans for the type name. It then rewinds the reader before
 * each fragment, so KeyValueAdapter, StringPairAdapter and TitledAdapter each read the object from
 * its start. A fragment is parsed only when its possible-types check accepts the type name. toJson
 * writes the type name, then lets each fragment that is present write its own fields into the same
 * object.
 */
package app.graphql.adapters

import app.graphql.model2.KeyValue
import app.graphql.model2.ReceiptDetails
import app.graphql.model2.ReceiptEntry
import app.graphql.model2.StringPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ArticleAdapter : Adapter<ReceiptEntry> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name stops parsing here with an IllegalStateException, because every fragment
    // check below depends on it.
    check(typename != null) {
      decodeString("")
    }

    // Without this rewind, the fragment adapter would start after the fields the scan loop already
    // consumed.
    reader.rewind()
    var keyValue: KeyValue? = null
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(),
        typename)) {
      keyValue = KeyValueAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    var progress: StringPair? = null
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(),
        typename)) {
      progress = StringPairAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    var titled: ReceiptDetails? = null
    if (possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(),
        typename)) {
      titled = TitledAdapter.fromJson(reader, customScalarAdapters)
    }

    return ReceiptEntry(
      typename,
      keyValue,
      progress,
      titled
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptEntry
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null fragment writes nothing. No name is written before a fragment because each adapter
    // writes its own fields.
    if (value.keyValue != null) {
      KeyValueAdapter.toJson(writer, customScalarAdapters, value.keyValue)
    }
    if (value.progress != null) {
      StringPairAdapter.toJson(writer, customScalarAdapters, value.progress)
    }
    if (value.titled != null) {
      TitledAdapter.toJson(writer, customScalarAdapters, value.titled)
    }
  }
}
