/*
 * Describes a GraphQL query keyed by a player name, with an optional entry count and an optional
 * cursor, for the Apollo runtime. Apollo calls serializeVariables to write the three variables,
 * adapter to parse the response, and rootField to get the selection tree built from
 * ObjectTypeHolder and NestedFragmentSelections. Equality and hashing are written by hand over the
 * same three properties, so two queries with equal arguments are equal and hash alike.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.OwnerAdapter
import app.graphql.types.ObjectTypeHolder
import app.selections.NestedFragmentSelections

public class GetPlayerEntriesQuery(
  public val playerName: String,
  public val totalEntries: Int?,
  public val cursor: String?,
) : Query<Query.Data> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Each variable name is written before its value; the nullable adapters accept a null count or
    // cursor.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, this.playerName)

    writer.name(StringDecoder.decode(""))
    NullableIntAdapter.toJson(writer, adapters, this.totalEntries)

    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, this.cursor)
  }

  /**
   * The cast narrows OwnerAdapter's adapter to Adapter<Query.Data>; the compiler cannot check it,
   * hence the suppression.
   */
  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Query.Data> = OwnerAdapter.obj() as Adapter<Query.Data>

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolder.type
  ).selections(selections = NestedFragmentSelections.selections).build()

  /**
   * Calling document() always throws IllegalStateException through error(), with the decoded text
   * as its message.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String =
      "${StringDecoder.decode("")}$playerName${StringDecoder.decode("")}$totalEntries${StringDecoder.decode("")}$cursor)"

  public companion object {}

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetPlayerEntriesQuery) return false
    if (this.playerName != other.playerName) return false
    if (this.totalEntries != other.totalEntries) return false
    if (this.cursor != other.cursor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.playerName.hashCode()
    // Fields are mixed in order with multiplier 31 and a null field adds 0; for example a name
    // hash h with a null count and a null cursor gives (h*31+0)*31+0 = 961h.
    result = result * 31 + (this.totalEntries?.hashCode() ?: 0)
    result = result * 31 + (this.cursor?.hashCode() ?: 0)
    return result
  }
}
