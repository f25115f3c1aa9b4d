package app.graphql.model2

import app.graphql.types.ObjectTypeHolder27
import app.graphql.types.ObjectTypeHolderQuery
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.PlainObjectTypeJ
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// The slot operation the sync's upload runs on slot [slotId] at the server's [snapshotVersion]; its answer
// (a ListHolder) is the slot as stored, the server's version when it differs, or an error.
public class BundleQuery(
  public val slotId: String,
  public val snapshotVersion: String?,
) : Query<ListHolder> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, slotId)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, adapters, snapshotVersion)
  }

  override fun adapter(): Adapter<ListHolder> = DataAdapter

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  private object DataAdapter : Adapter<ListHolder> {
    private val BUNDLE = StringDecoder.decode("")
    private val TYPENAME = StringDecoder.decode("")
    private val SLOT = StringDecoder.decode("")
    private val ACCOUNT = StringDecoder.decode("")
    private val VARIANT = StringDecoder.decode("")
    private val NAME = StringDecoder.decode("")
    private val PAYLOAD = StringDecoder.decode("")
    private val BASE64_DATA = StringDecoder.decode("")
    private val VALUE = StringDecoder.decode("")
    private val TOKEN = StringDecoder.decode("")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder =
      ListHolder(readObject(reader, customScalarAdapters).obj(BUNDLE)?.let { bundle ->
        val typename = checkNotNull(bundle.text(TYPENAME)) { StringDecoder.decode("") }
        FragmentBundle(
          typename,
          if (typename == ObjectTypeHolder27.type.name) FragmentB2(ProfileImage(bundle.obj(VARIANT)?.let {
            ProfileImage.Variant(it.text(NAME), it.obj(PAYLOAD)?.let { p -> SlotVersion.Metadata(p.text(BASE64_DATA)) }, it[VALUE])
          })) else null,
          if (typename == PlainObjectTypeJ.schemaType.name) FragmentC(bundle.text(SLOT).orEmpty(), bundle.text(ACCOUNT).orEmpty()) else null,
          if (typename == ObjectTypeOneInterfaceSixth.schemaType.name) FragmentA2(bundle.text(TOKEN)) else null,
        )
      })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
      writeObject(writer, customScalarAdapters, mapOf(BUNDLE to value.bundle?.let {
        mapOf(
          TYPENAME to it.__typename,
          VARIANT to it.fragmentB?.profileImage?.variant?.let { v ->
            mapOf(NAME to v.name, PAYLOAD to v.payload?.let { p -> mapOf(BASE64_DATA to p.base64Data) }, VALUE to v.value)
          },
          SLOT to it.fragmentC?.first,
          ACCOUNT to it.fragmentC?.second,
          TOKEN to it.fragmentA?.text,
        )
      }))
    }
  }

  public companion object
}
