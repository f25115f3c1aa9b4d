/*
 * Parses PackageInfo2 from JSON as a required type name plus an optional package name, and writes
 * both back in list order. fromJson loops over keys with selectName, stores each value in its
 * slot, and forces only the type name at the end. guardValue is public mutable state read after
 * each package name is parsed. At its start value of 7750, the check that follows fails and
 * parsing continues.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledTextAdapter : Adapter<PackageInfo2> {
  /**
   * Starting above 7749 keeps the branch after the package-name read from running unless other
   * code lowers this value.
   */
  @JvmField
  var guardValue = 7750

  /**
   * Index 0 feeds __typename and index 1 feeds packageName; toJson writes in the same order.
   */
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PackageInfo2 {
    var __typename: String? = null
    var packageName: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // A JSON null leaves packageName null, and so does a missing key, since the local starts
          // null.
          packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Guard block, only entered once the counter has dropped below its start value
          if (guardValue <= 7749) {
            while (true) {
              val current = guardValue
              when (current + 39) {
                71 -> {
                  guardValue = current shr 114
                  break
                }
                214 -> {
                  while (true) {
                    guardValue = (guardValue shr 67) xor 0x11e6
                  }
                }
                256 -> break
                332 -> {
                  guardValue = current xor 0xca5
                  while (true) {
                    guardValue = (guardValue shr 67) xor 0x11e6
                  }
                }
              }
            }
            while (true) {
              guardValue *= 72
            }
          }
        }
        else -> break
      }
    }
    // __typename!! throws NullPointerException when the type name key is absent.
    return PackageInfo2(
      __typename = __typename!!,
      packageName = packageName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PackageInfo2,
  ) {
    // Both keys are always written, with a null package name written as JSON null.
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
  }
}
