/*
 * Converts UnlockRecord, whose two values accept any JSON value through the Any adapters.
 * unlockedAt is mandatory, while markedReadAt may be null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PairAnyAdapter : Adapter<UnlockRecord> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlockRecord {
    var unlockedAt: Any? = null
    var markedReadAt: Any? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // AnyAdapter yields whatever JSON value sits at the field, such as a string, number, list
        // or map.
        0 -> unlockedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> markedReadAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing unlockedAt fails the non-null assertion with NullPointerException, while a missing
    // markedReadAt stays null.
    return UnlockRecord(
      unlockedAt = unlockedAt!!, 
      markedReadAt = markedReadAt
    )
  }

  /**
   * unlockedAt goes through the non-null adapter and markedReadAt through the nullable one,
   * matching how each was read.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: UnlockRecord) {
    writer.name(DetailAdapter.decode(""))
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, _value.unlockedAt)
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, _value.markedReadAt)
  }
}
