/*
 * Describes an Apollo query that takes a required locale, an optional page size and an optional
 * cursor. serializeVariables writes the three as named JSON values in that order, equals and
 * hashCode compare the same three, and toString prints them between decoded labels. The root field
 * uses the query object type with ArgumentSelections, and ContainerWrapperAdapter2, cast to
 * Adapter<Query.Data>, reads the response. document() always throws, so the operation is known
 * here only by id() and name().
 */
package app.graphql.model2

import app.graphql.adapters.ContainerWrapperAdapter2
import app.graphql.types.ObjectTypeHolderQuery
import app.selections.ArgumentSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class PlayerPageQuery(
  val locale: String,
  val pageSize: Int?,
  val cursor: String?
) : Query<Query.Data> {
  override fun id(): String = StringLookup2.decode("")

  override fun name(): String = StringLookup2.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringLookup2.decode(""))
    // The locale goes through the non-null StringAdapter, while pageSize and cursor use nullable
    // adapters, so a null page size or cursor is written as JSON null rather than left out.
    StringAdapter.toJson(writer, adapters, locale)
    writer.name(StringLookup2.decode(""))
    NullableIntAdapter.toJson(writer, adapters, pageSize)
    writer.name(StringLookup2.decode(""))
    NullableStringAdapter.toJson(writer, adapters, cursor)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerPageQuery) return false
    if (locale != other.locale) return false
    if (pageSize != other.pageSize) return false
    if (cursor != other.cursor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = locale.hashCode()
    // Example: pageSize 20 and cursor null give 31 * (31 * h + 20), where h is the locale hash,
    // because an Int hashes to itself and null adds 0.
    result = 31 * result + (pageSize?.hashCode() ?: 0)
    result = 31 * result + (cursor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(StringLookup2.decode("")).append(locale).append(StringLookup2.decode(""))
      .append(pageSize).append(StringLookup2.decode("")).append(cursor).append(')').toString()

  override fun document(): String = throw IllegalStateException(StringLookup2.decode(""))

  override fun rootField(): CompiledField {
    return CompiledField.Builder(StringLookup2.decode(""), ObjectTypeHolderQuery.objectType()).selections(ArgumentSelections.selectionSet).build()
  }

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Query.Data> = ContainerWrapperAdapter2.obj() as Adapter<Query.Data>

  companion object
}
