/*
 * Converts an AccountFieldsFragment to and from JSON. fromJson reads the type name, then rewinds
 * and passes the same object to ListValueAdapter for the account fields. toJson writes the type
 * name, followed by whatever ListValueAdapter writes into the same object.
 */
package app.graphql.adapters

import app.graphql.model.ListValueAdapter
import app.graphql.model2.AccountFieldsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AuthorAdapter : Adapter<AccountFieldsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountFieldsFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Parsing fails with an IllegalStateException when the object carries no type name field.
    check(typename != null) {
      decodeString("")
    }

    // Rewinding lets ListValueAdapter see the object from its start, including fields the loop
    // above already read.
    reader.rewind()
    val accountFields = ListValueAdapter.fromJson(reader, customScalarAdapters)
    return AccountFieldsFragment(
      typename,
      accountFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountFieldsFragment
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ListValueAdapter.toJson(writer, customScalarAdapters, value.accountFields)
  }
}
