/*
 * Describes the achievement-unlock mutation for Apollo, with the achievements list as its only
 * state. That list is written as the request's single variable and is also the basis of equality,
 * hashing and toString. TagListAdapter parses the answer into UnlockAchievementsData, and the root
 * field takes its type from ObjectTypeHolderMutation.
 */
package app.graphql.model2

import app.adapters.StringPairWriterAdapter
import app.graphql.adapters.TagListAdapter
import app.graphql.types.ObjectTypeHolderMutation
import app.graphql.types.StringPairInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// Unlocks the given achievements, each with the time it was reached.
public class UnlockVariables(
  public val achievements: List<StringPairInput>,
) : Mutation<UnlockAchievementsData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Writes the variable's name first and then the value. Each StringPairInput goes through
   * StringPairWriterAdapter, wrapped as an object list, so an empty achievements list is written
   * as an empty JSON array.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringPairWriterAdapter.obj().list().toJson(writer, adapters, achievements)
  }

  override fun adapter(): Adapter<UnlockAchievementsData> = TagListAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderMutation.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = "${StringDecoder.decode("")}$achievements)"

  /**
   * Two instances with equal lists compare equal regardless of identity, so hashCode uses the
   * list's own hash to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean = other is UnlockVariables && achievements == other.achievements

  override fun hashCode(): Int = achievements.hashCode()

  public companion object
}
