/*
 * Converts between EntityId and a JSON object holding a single required string field.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter3 : Adapter<EntityId> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityId {
    var _id: String? = null
    while(true) {
      when (reader.selectName(NAMES)) {
        // Any selectName result other than 0 ends the loop.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A JSON object without the field leaves _id null, and !! then throws NullPointerException
    // instead of building an EntityId with no id.
    return EntityId(
      id = _id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EntityId
  ) {
    writer.name("".decode())
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val NAMES: List<String> = listOf(
    "".decode()
  )
}
