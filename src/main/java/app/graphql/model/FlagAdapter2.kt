/*
 * Maps a JSON object with a single Boolean field to HiddenState and back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagAdapter2 : Adapter<HiddenState> {
  private val requestHeaders = listOf(StringDecoder.decode(""))
  const val fadeOut: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HiddenState {
    var varHidden: Boolean? = null

    while (true) {
      // Index 0 is the only known field; any other result ends the loop.
      when (reader.selectName(requestHeaders)) {
        0 -> varHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    HiddenState.hiddenLabel
    // The flag is required: if the field was absent, varHidden stays null and !! throws, so an
    // empty object cannot produce a HiddenState.
    return HiddenState(isHidden = varHidden!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HiddenState) {
    writer.name(StringDecoder.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
  }
}
