/*
 * Query operation with one Boolean variable, enabled, whose answer RequiredObjectAdapter reads
 * into RequiredObject. serializeVariables writes that single Boolean under one name. equals and
 * hashCode look only at enabled, and toString closes with ')'.
 */
package app.graphql.model2

import app.graphql.adapters.RequiredObjectAdapter
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The handle status query: its result is a success, a rejection or an unavailable result.
public class PayloadData(
  public val enabled: Boolean,
) : Query<RequiredObject> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Writes only a name and a Boolean value; the enclosing JSON object belongs to the caller.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    BooleanAdapter.toJson(writer, adapters, enabled)
  }

  override fun adapter(): Adapter<RequiredObject> = RequiredObjectAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + enabled + ')'

  override fun equals(other: Any?): Boolean = other is PayloadData && enabled == other.enabled

  /**
   * Boolean.hashCode gives one of two fixed values, so every instance has one of at most two
   * hashes.
   */
  override fun hashCode(): Int = enabled.hashCode()

  public companion object
}
