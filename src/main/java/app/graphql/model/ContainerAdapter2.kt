/*
 * Reads and writes a FragmentPair as a JSON object with two nullable object fields: one goes
 * through TypedValueAdapter in buffered form (obj(true)), the other through OptionalItemAdapter2.
 * fromJson matches each incoming name against FIELD_NAMES and fills the slot for that index. It
 * builds the pair once selectName returns anything other than 0 or 1. toJson delegates to
 * writeContainer, which emits the same two fields in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter2 : Adapter<FragmentPair> {
    /**
     * The position of each decoded name is the branch number used in fromJson, so reordering this
     * list changes which field lands in which slot.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )

    const val DEPTH_LIMIT: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentPair {
        var playerFragment: EntityRef? = null
        var statsFragment: ArtworkHolder3? = null
        while (true) {
            when (reader.selectName(ContainerAdapter2.FIELD_NAMES)) {
                // A field that never appears stays null, and a repeated field keeps the last value
                // read.
                0 -> playerFragment = TypedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> statsFragment = OptionalItemAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return FragmentPair(
                    playerFragment = playerFragment,
                    statsFragment = statsFragment
                )
            }
        }
    }

    fun writeContainer(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentPair) {
        writer.name(DetailAdapter.decode(""))
        TypedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerFragment)
        writer.name(DetailAdapter.decode(""))
        OptionalItemAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.statsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentPair) {
        writeContainer(writer, customScalarAdapters, value)
    }
}
