/*
 * Converts a PackageReference, made of a required id and an optional package name, to and from two
 * fields of a JSON object. fromJson matches keys by FIELD_NAMES index in any order. toJson writes
 * id and then packageName without beginning or ending an object, so one must already be open.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("DEPRECATION")
object StringPairAdapter2 : Adapter<PackageReference> {
  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PackageReference {
    var id: String? = null
    var packageName: String? = null

    // Any selectName result other than 0 or 1 ends the loop, and a repeated key keeps its last
    // value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without an id key the !! throws NullPointerException, while an absent packageName leaves
    // null.
    return PackageReference(
      id = id!!,
      packageName = packageName
    )
  }

  @Suppress("UNUSED_VARIABLE")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PackageReference) {
    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name(k5_2.lQZ(""))
    // A null packageName is written as JSON null, so the key is still present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )
  const val FIELD_COUNT: Int = 8
}
