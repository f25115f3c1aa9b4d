/*
 * Query operation that sends one string, slotId, and decodes its answer with a private DataAdapter
 * into a Data holding an optional Cell. The adapter reads the whole answer as a generic map
 * through readObject, picks out the cell and branches on its __typename. One type fills onDataCell
 * with a SlotVersion, another fills onError with a message, and any other type leaves both null.
 * toJson rebuilds the same map shape and writes it with writeObject.
 */
package app.graphql.model2

import app.graphql.types.ObjectTypeDataCell
import app.graphql.types.ObjectTypeHolderQuery
import app.graphql.types.ObjectTypeOneInterfaceSixth
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// The slot query: the server's version of slot [slotId], or why there is none.
public class ProfileQuery(
  public val slotId: String,
) : Query<ProfileQuery.Data> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, slotId)
  }

  override fun adapter(): Adapter<Data> = DataAdapter

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  public data class Data(
    val cell: Cell?,
  ) : Query.Data

  public data class Cell(
    val __typename: String,
    val onDataCell: OnDataCell?,
    val onError: OnError?,
  )

  public data class OnDataCell(val `value`: Value?)

  public data class Value(val payload: SlotVersion?)

  public data class OnError(val message: String?)

  private object DataAdapter : Adapter<Data> {
    private val CELL = StringDecoder.decode("")
    private val TYPENAME = StringDecoder.decode("")
    private val VALUE = StringDecoder.decode("")
    private val PAYLOAD = StringDecoder.decode("")
    private val MESSAGE = StringDecoder.decode("")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
      Data(readObject(reader, customScalarAdapters).obj(CELL)?.let { cell ->
        val typename = checkNotNull(cell.text(TYPENAME)) { StringDecoder.decode("") }
        Cell(
          typename,
          if (typename == ObjectTypeDataCell.type.name) OnDataCell(cell.obj(VALUE)?.let { Value(SlotVersion.of(it.obj(PAYLOAD))) }) else null,
          if (typename == ObjectTypeOneInterfaceSixth.schemaType.name) OnError(cell.text(MESSAGE)) else null,
        )
      })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      // All three inner keys are always written, with null where a branch is absent; a null cell
      // writes a null value under CELL.
      writeObject(writer, customScalarAdapters, mapOf(CELL to value.cell?.let {
        mapOf(
          TYPENAME to it.__typename,
          VALUE to it.onDataCell?.value?.let { v -> mapOf(PAYLOAD to SlotVersion.map(v.payload)) },
          MESSAGE to it.onError?.message,
        )
      }))
    }
  }

  public companion object
}
