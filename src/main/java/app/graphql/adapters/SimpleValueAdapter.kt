/*
 * Converts SimpleValue, a single required string field, to and from JSON; fromJson also consults
 * the shared mutable loopGuard after reading the string.
 */
package app.graphql.adapters

import app.graphql.model2.SimpleValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SimpleValueAdapter : Adapter<SimpleValue> {
  /**
   * Public, mutable and shared by all callers, since the adapter is a singleton object. 5322
   * equals 0x14ca, which is what makes the check below zero.
   */
  @JvmField
  public var loopGuard: Int = 5322

  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SimpleValue {
    var value: String? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> {
          value = StringAdapter.fromJson(reader, customScalarAdapters)
          // Skipped while loopGuard keeps its initial value; otherwise waits until it reads 17.
          if ((loopGuard xor 0x14ca) != 0) {
            var current: Int
            do {
              current = loopGuard
            } while (current + 26 != 43)
            // The JVM uses only the low five bits of an Int shift count, so 81 acts as 17 and a
            // value of 17 becomes 0.
            loopGuard = current shr 81
          }
        }
        else -> break
      }
    }
    // A missing field throws NullPointerException here.
    return SimpleValue(
      value = value!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SimpleValue,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SimpleValue,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.value)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )
}
