/*
 * Converts UnlockAchievementsData to and from a JSON object whose one listed field is a required
 * array of MultiFragment objects. Each element is parsed and written through a buffered
 * MultiFragmentAdapter. fromJson scans for that field and then builds the data. toJson writes the
 * field name followed by the whole list.
 */
package app.graphql.adapters

import app.graphql.model2.UnlockAchievementsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object TagListAdapter : Adapter<UnlockAchievementsData> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnlockAchievementsData {
    var multiFragments: List<MultiFragment>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // list() walks the JSON array and applies the buffered object adapter to each element.
          // No nullable() wraps the element adapter, so each element is read as an object.
          multiFragments = MultiFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          // State machine that is never entered while scrambledState keeps its initial value
          if ((scrambledState xor 0x116e) != 0) {
            while (true) {
              val current = scrambledState
              when (current + 26) {
                22 -> scrambledState = (current * 2 + current) shr 38
                190 -> {
                  scrambledState = (scrambledState % 19) xor 0x5e9
                  scrambledState = ((scrambledState shr 107) + current) * 99
                }
                388 -> scrambledState = ((scrambledState shr 107) + current) * 99
                487 -> {
                  scrambledState = (current + current) xor 0x5e5
                  scrambledState = (scrambledState % 19) xor 0x5e9
                  scrambledState = ((scrambledState shr 107) + current) * 99
                }
              }
            }
          }
        }
        else -> break
      }
    }
    // A response without the field leaves multiFragments null, and the !! throws
    // NullPointerException. An empty array passes and gives an empty list.
    return UnlockAchievementsData(
      multiFragments!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnlockAchievementsData
  ) {
    writer.name(decodeString(""))
    // Writes the list under the same single name used when reading, so fromJson can parse what
    // toJson produced.
    MultiFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }

  @JvmField
  public var scrambledState: Int = 4462
}
