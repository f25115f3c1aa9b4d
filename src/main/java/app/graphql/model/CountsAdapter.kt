/*
 * Reads and writes a JSON object with four required fields: two integers, an arbitrary JSON value
 * and a nested object. Positions in fieldNames map one-to-one to the when branches, and toJson
 * writes the same four names back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CountsAdapter : Adapter<ComplexFragmentData> {
  private val fieldNames = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""),
      DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplexFragmentData {
    var first:Int? = null
    var second:Int? = null
    var payload:Any? = null
    var details:PublicUserHolder? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          first = IntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==1 -> {
          second = IntAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==2 -> {
          payload = AnyAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        selectName==3 -> {
          // obj(true) makes a buffered object adapter, which loads the whole nested object first
          // so the inner adapter can rewind within it.
          details = NamedRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    // Every field is required. If a key was absent, the loop leaves its local null and the !!
    // throws NullPointerException. A key that appears twice overwrites the earlier value.
    return ComplexFragmentData(first!!, second!!, payload!!,
        details!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComplexFragmentData,
  ) {
    // No null checks are needed here because every instance fromJson builds has all four values
    // set.
    writer.name(DetailAdapter.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    writer.name(DetailAdapter.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.second)

    writer.name(DetailAdapter.decode(""))
    AnyAdapter.toJson(writer, customScalarAdapters, value.payload)

    writer.name(DetailAdapter.decode(""))
    NamedRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.details)
  }
}
