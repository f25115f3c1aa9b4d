/*
 * Converts ProfileSwitchData to and from a JSON object whose single field is an optional nested
 * object. ItemWithFragmentsAdapter handles that object's contents in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ItemValue
import app.graphql.model2.ProfileSwitchData

public object OptionalItemAdapter3 : Adapter<ProfileSwitchData> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileSwitchData {
    var `value`: ItemValue? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers the nested object so ItemWithFragmentsAdapter can rewind inside it.
        // nullable() turns a JSON null into a null ItemValue, and an absent field also leaves
        // value null.
        0 -> value = ItemWithFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return ProfileSwitchData(value)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileSwitchData,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileSwitchData,
  ) {
    writer.name(Strings.decodeString(""))
    // A null ngpProfileSwitch is written as the field name followed by JSON null rather than being
    // left out.
    ItemWithFragmentsAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.ngpProfileSwitch)
  }
}
