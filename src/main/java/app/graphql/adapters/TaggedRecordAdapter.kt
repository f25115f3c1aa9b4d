/*
 * Converts a Fragment2 to and from a JSON object holding a required type-name string and an
 * optional TaggedDetail read by TitledRefAdapter2. fromJson accepts the two names in either order
 * and checks the required one only when building the result. writeValue always writes both names,
 * typename first.
 */
package app.graphql.adapters

import app.graphql.model2.Fragment2
import app.graphql.model2.TaggedDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TaggedRecordAdapter : Adapter<Fragment2> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
    decodeString(""),// 1
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragment2 {
    var typename: String? = null
    var taggedDetail: TaggedDetail? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                // An object containing only the first field yields taggedDetail = null. An object
                // containing only this second field throws at typename!! below.
                1 -> taggedDetail = TitledRefAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return Fragment2(
      typename = typename!!,
      taggedDetail = taggedDetail,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragment2) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(decodeString(""))
    TitledRefAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.taggedDetail)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragment2) {
    writeValue(writer, customScalarAdapters, value)
  }}
