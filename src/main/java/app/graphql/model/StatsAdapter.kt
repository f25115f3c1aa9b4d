/*
 * Parses and writes an app requirements object with six fields: four optional integers, a required
 * package name and an optional store URL. Indices 0 to 5 of fieldNames map to those fields in
 * declaration order, and toJson writes them back in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatsAdapter : Adapter<AppRequirements> {
  private val fieldNames = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""),
      DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""),
      DetailAdapter.decode(""))

  /**
   * Example: an object holding only the package name gives AppRequirements with four null integers
   * and a null URL. An object missing the package name fails at the !! below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppRequirements {
    var minMemoryGb:Int? = null
    var minSdkVersion:Int? = null
    var packageSizeInMb:Int? = null
    var numProcessors:Int? = null
    var packageName:String? = null
    var appStoreUrl:String? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          minMemoryGb = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==1 -> {
          minSdkVersion = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==2 -> {
          packageSizeInMb = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==3 -> {
          numProcessors = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==4 -> {
          // Read with StringAdapter rather than a nullable adapter, since packageName is the one
          // required field.
          packageName = StringAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==5 -> {
          appStoreUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    // packageName!! throws NullPointerException when that key never appeared, while the other
    // fields pass through as null.
    return AppRequirements(minMemoryGb, minSdkVersion, packageSizeInMb, numProcessors, packageName!!,
        appStoreUrl)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppRequirements,
  ) {
    // All six names are written every time, and null values go out through the nullable adapters
    // as JSON null.
    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryGb)

    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minSdkVersion)

    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.packageSizeInMb)

    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.numProcessors)

    writer.name(DetailAdapter.decode(""))
    // The plain StringAdapter is enough here, because packageName is non-null in every instance
    // fromJson returns.
    StringAdapter.toJson(writer, customScalarAdapters, value.packageName)

    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreUrl)
  }
}
