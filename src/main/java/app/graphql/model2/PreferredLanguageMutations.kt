/*
 * Holds two mutation operations that share one answer type, Name, read by NameAdapter. Both build
 * the same root field with SimpleSelections. The set mutation sends one string variable, language,
 * and the reset mutation sends none. Neither class overrides equals or hashCode, so two instances
 * compare by identity.
 */
package app.graphql.model2

import app.graphql.adapters.NameAdapter
import app.graphql.types.ObjectTypeDefsDelta
import app.selections.SimpleSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Sets the current profile's preferred language for the game; the data names the language now in force. */
public class SetPreferredLanguageMutation(
  public val language: String,
) : Mutation<Name> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Writes the language string with writer.value directly rather than through an adapter; the
   * enclosing object belongs to the caller.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    writer.value(language)
  }

  override fun adapter(): Adapter<Name> = NameAdapter.obj()

  /**
   * Unlike the query root fields in this package, this one attaches a selection set,
   * SimpleSelections.selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeDefsDelta.type
  ).selections(selections = SimpleSelections.selections).build()

  override fun document(): String = error(StringDecoder.decode(""))
}

/** Resets the current profile's preferred language to the profile's own; the data names the language now in force. */
public class ResetPreferredLanguageMutation : Mutation<Name> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Writing nothing leaves the caller's variables object empty.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // This mutation has no variable
  }

  override fun adapter(): Adapter<Name> = NameAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeDefsDelta.type
  ).selections(selections = SimpleSelections.selections).build()

  override fun document(): String = error(StringDecoder.decode(""))
}
