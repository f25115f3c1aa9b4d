/*
 * Describes a paged item query for Apollo. The four constructor arguments are kept under new
 * property names. FieldsWriterBase.writeData reads those properties back from this instance to
 * write the variables, and ItemDetailListAdapter parses the answer into ItemList. All four values
 * take part in equality, hashing and toString, so two queries built from equal inputs match.
 */
package app.graphql.model2

import app.graphql.adapters.FieldsWriterBase
import app.graphql.adapters.ItemDetailListAdapter
import app.graphql.types.FiveOptionalInput
import app.graphql.types.ObjectTypeHolderQuery
import app.graphql.types.PairedOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// One page of a section's items; its variables are written by app.graphql.adapters.FieldsWriterBase.
public class WriterData(
  `data`: PairedOptionalInput,
  page_index: String?,
  type: FiveOptionalInput,
  `value`: FiveOptionalInput,
) : Query<ItemList> {
  public val input: PairedOptionalInput = data

  /**
   * Kept from page_index and may be null. This property is separate from name(), which returns the
   * operation name.
   */
  public val name: String? = page_index

  /**
   * Kept from the type argument; secondFields below is kept from value.
   */
  public val firstFields: FiveOptionalInput = type

  public val secondFields: FiveOptionalInput = value

  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    FieldsWriterBase.writeData(writer, adapters, this)
  }

  override fun adapter(): Adapter<ItemList> = ItemDetailListAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  /**
   * Places a label string before each of the four values, in constructor order, and closes with
   * ')'.
   */
  override fun toString(): String = StringDecoder.decode("") + input + StringDecoder.decode("") + name + StringDecoder.decode("") + firstFields + StringDecoder.decode("") + secondFields + ')'

  override fun equals(other: Any?): Boolean = other is WriterData && input == other.input && name == other.name && firstFields == other.firstFields && secondFields == other.secondFields

  /**
   * Hashes the four values as one list, in the same order that equals compares them; a null name
   * counts as zero inside the list hash.
   */
  override fun hashCode(): Int = listOf(input, name, firstFields, secondFields).hashCode()
}
