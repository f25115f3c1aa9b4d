/*
 * Describes a query for one stat's aggregated value. The single variable statDefinitionName is
 * serialized, and the answer is read into OptionalItemData by OptionalItemAdapter wrapped as an
 * object. The root field is typed by ObjectTypeHolderQuery.
 */
package app.graphql.model2

import app.graphql.adapters.OptionalItemAdapter
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The player's aggregated value of one stat.
public class CacheOptions(
  public val statDefinitionName: String,
) : Query<OptionalItemData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, statDefinitionName)
  }

  override fun adapter(): Adapter<OptionalItemData> = OptionalItemAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  /**
   * document() always throws an IllegalStateException, so the query text is never returned.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = "${StringDecoder.decode("")}$statDefinitionName)"

  /**
   * Equality and hashCode rest only on statDefinitionName, so queries for the same stat are
   * interchangeable, for example as map keys.
   */
  override fun equals(other: Any?): Boolean = other is CacheOptions && statDefinitionName == other.statDefinitionName

  override fun hashCode(): Int = statDefinitionName.hashCode()

  public companion object
}
