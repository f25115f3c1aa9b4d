/*
 * Describes the slot query. serializeVariables writes slotId and then snapshotVersion, and
 * adapter() reads the answer into ListHolder through ListHolderAdapter wrapped as an object.
 * rootField() names a root field typed by ObjectTypeHolderQuery.
 */
package app.graphql.model2

import app.graphql.adapters.ListHolderAdapter
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The slot operation the sync's upload runs on slot [slotId] at the server's [snapshotVersion]; its answer
// (a ListHolder) is the slot as stored, the server's version when it differs, or an error.
public class BundleQuery(
  public val slotId: String,
  public val snapshotVersion: String?,
) : Query<ListHolder> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * snapshotVersion is written even when it is null, as an explicit JSON null, through
   * NullableStringAdapter.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, slotId)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, snapshotVersion)
  }

  override fun adapter(): Adapter<ListHolder> = ListHolderAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  /**
   * Asking for the query text fails with an IllegalStateException from error().
   */
  override fun document(): String = error(StringDecoder.decode(""))

  /**
   * The class does not override equals or hashCode, so two instances with the same slot and
   * version still compare by identity.
   */
  public companion object
}
