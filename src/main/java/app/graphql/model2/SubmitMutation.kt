/*
 * Defines a GraphQL mutation with no variables for the Apollo runtime: SubmitMutationAdapter
 * parses its response, and rootField supplies a selection tree built from ObjectTypeDefsDelta and
 * QuerySelections. The class holds no state.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.SubmitMutationAdapter
import app.graphql.types.ObjectTypeDefsDelta
import app.selections.QuerySelections

public class SubmitMutation : Mutation<Mutation.Data> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // This mutation has no variable
  }

  override fun adapter(): Adapter<Mutation.Data> = SubmitMutationAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeDefsDelta.type
  ).selections(selections = QuerySelections.selectionSet).build()

  /**
   * document() always throws IllegalStateException through error(), with the decoded text as its
   * message.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  public companion object
}
