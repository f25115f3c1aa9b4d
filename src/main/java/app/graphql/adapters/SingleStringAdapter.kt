/*
 * Maps a JSON object holding one required string to SingleString and back.
 */
package app.graphql.adapters

import app.graphql.model2.SingleString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SingleStringAdapter : Adapter<SingleString> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SingleString,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.string)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SingleString {
    var string: String? = null
    loop@while (true) {
      // selectName returns -1 once the listed key is no longer ahead, which ends the loop; if the
      // key repeats, the last value wins.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> string = StringAdapter.fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // A missing key leaves string null, so the !! throws NullPointerException instead of building
    // the object.
    return SingleString(
          string = string!!
        )
  }
}
