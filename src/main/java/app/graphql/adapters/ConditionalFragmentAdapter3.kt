/*
 * Converts ConditionalData to and from one JSON object that holds a type name and, optionally,
 * NameValueAdapter's fields at the same level. After the type name is read, the reader is rewound.
 * The fragment is parsed only if the type name passes the possibleTypes check against the
 * operation variables; otherwise it is null. toJson mirrors this by writing the type name first,
 * then the fragment fields only when a fragment is present.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ConditionalFragmentAdapter3 : Adapter<ConditionalData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalData {
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val tmpTypeName = value ?: error(Strings.decodeString(""))

    reader.rewind()
    // When the type name falls outside the possible types, the fragment's fields are left unread
    // and fragment is null.
    val tmpFragment = if (possibleTypes(Strings.decodeString("")).evaluate(customScalarAdapters.variables(), tmpTypeName)) NameValueAdapter.fromJson(reader, customScalarAdapters) else null

    return ConditionalData(
      typeName = tmpTypeName,
      fragment = tmpFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalData) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)

    // A null fragment adds nothing, so the object then holds only the type name.
    value.fragment?.let {
      NameValueAdapter.write(writer, customScalarAdapters, it)
    }
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
