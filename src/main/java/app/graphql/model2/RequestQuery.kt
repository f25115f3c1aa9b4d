/*
 * Mutation operation that sends four string variables and decodes its answer with a private
 * DataAdapter into a Data holding an optional Result. The adapter reads the answer as a generic
 * map and requires a __typename on the result. It compares that name with three schema type names
 * and fills at most one of three branches. SlotVersion.of turns each nested map into a version.
 * toJson builds the same map shape back through SlotVersion.map and writeObject.
 */
package app.graphql.model2

import app.graphql.types.ObjectTypeDefsMuTwo
import app.graphql.types.ObjectTypeHolderMutation
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.ObjectTypeSaveSlotConflict
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// The save-slot mutation: stores [base64Data] (with its CRC-32 [checksum]) as slot [slotId]'s version after
// the server's [snapshotVersion]; the answer is the stored version, the server's version in a conflict, or an error.
public class RequestQuery(
  public val slotId: String,
  public val snapshotVersion: String?,
  public val base64Data: String,
  public val checksum: String,
) : Mutation<RequestQuery.Data> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Variables are written in the order slotId, snapshotVersion, base64Data, checksum. Only
   * snapshotVersion may be null, and a null one is written as an explicit JSON null rather than
   * left out.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, slotId)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, snapshotVersion)
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, base64Data)
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, checksum)
  }

  override fun adapter(): Adapter<Data> = DataAdapter

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderMutation.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  public data class Data(
    val result: Result?,
  ) : Mutation.Data

  /**
   * After fromJson, only the branch matching __typename is non-null; an unknown type name leaves
   * all three null.
   */
  public data class Result(
    val __typename: String,
    val onSaveSlotSuccess: OnSaveSlotSuccess?,
    val onSaveSlotConflictError: OnSaveSlotConflictError?,
    val onValidationError: OnValidationError?,
  )

  public data class OnSaveSlotSuccess(val songs: Songs?)

  public data class Songs(val `value`: Value?)

  public data class Value(val payload: SlotVersion?)

  public data class OnSaveSlotConflictError(val onDataCell: OnDataCell?)

  public data class OnDataCell(val `value`: SlotVersion?)

  public data class OnValidationError(val name: String?)

  private object DataAdapter : Adapter<Data> {
    private val RESULT = StringDecoder.decode("")
    private val TYPENAME = StringDecoder.decode("")
    private val SONGS = StringDecoder.decode("")
    private val VALUE = StringDecoder.decode("")
    private val PAYLOAD = StringDecoder.decode("")
    private val NAME = StringDecoder.decode("")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
      Data(readObject(reader, customScalarAdapters).obj(RESULT)?.let { result ->
        val typename = checkNotNull(result.text(TYPENAME)) { StringDecoder.decode("") }
        Result(
          typename,
          if (typename == ObjectTypeDefsMuTwo.type.name) {
            // Success nests the version as result, songs, value, payload, and a missing level
            // yields null at that level. For example, a result with no songs field gives
            // OnSaveSlotSuccess(null).
            OnSaveSlotSuccess(result.obj(SONGS)?.let { Songs(it.obj(VALUE)?.let { v -> Value(SlotVersion.of(v.obj(PAYLOAD))) }) })
          } else null,
          if (typename == ObjectTypeSaveSlotConflict.type.name) OnSaveSlotConflictError(OnDataCell(SlotVersion.of(result.obj(VALUE)))) else null,
          if (typename == ObjectTypeOneInterfaceSixth.schemaType.name) OnValidationError(result.text(NAME)) else null,
        )
      })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writeObject(writer, customScalarAdapters, mapOf(RESULT to value.result?.let {
        mapOf(
          TYPENAME to it.__typename,
          SONGS to it.onSaveSlotSuccess?.songs?.let { s -> mapOf(VALUE to s.value?.let { v -> mapOf(PAYLOAD to SlotVersion.map(v.payload)) }) },
          VALUE to SlotVersion.map(it.onSaveSlotConflictError?.onDataCell?.value),
          NAME to it.onValidationError?.name,
        )
      }))
    }
  }

  public companion object
}
