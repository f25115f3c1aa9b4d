/*
 * Converts a TrackFeature to and from a JSON object with two fields: an optional integer read into
 * trackId and an optional string read into feature. fromJson takes fields by their position in
 * names until selectName gives an index outside the list, then builds the object. toJson writes
 * the same two fields in the same order. Neither field is required, so a missing key leaves that
 * property null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object IntLabelAdapter : Adapter<TrackFeature> {
  /**
   * A mutable counter, public to JVM callers, which fromJson checks after each integer field is
   * read.
   */
  @JvmField
  var state: Int = 6252

  private val names = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackFeature {
    var value:  Int? = null
    var aid:  String? = null
    
    while (true) {
      when (reader.selectName(names)) {
        0 -> {
          value = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)

          // Only entered once state has dropped below its initial value
          when {
            // With state at its starting value of 6252, this check is true, so the read loop moves
            // straight on to the next field after storing the value.
            state > 6251 -> continue

            else -> while (true) {
              val current = state

              when (current) {
                22 - 39 -> state = current xor 0x6b1
                else -> continue
              }
            }
          }
        }
        1 -> aid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    return TrackFeature(
      trackId = value,
      feature = aid
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrackFeature) {
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)

    writer.name(DetailAdapter.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
  }
}
