/*
 * Maps an object whose only field is a nullable nested object to a SingleRef. The nested object is
 * handed to MultiFragmentAdapter2 in both directions. Reading and writing both wrap that adapter
 * in obj(true) and nullable, so the nested object's braces are handled here and
 * MultiFragmentAdapter2 deals only with its contents.
 */
package app.graphql.adapters

import app.graphql.model2.MultiFragmentHolder
import app.graphql.model2.SingleRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleRefAdapter : Adapter<SingleRef> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleRef {
    var fragmentHolder: MultiFragmentHolder? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        // A JSON null and an absent field both leave fragmentHolder null; obj(true) buffers the
        // nested object before the inner adapter reads it.
        0 -> fragmentHolder = MultiFragmentAdapter2.obj(true)  .nullable()  .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SingleRef(fragmentHolder)
  }

   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SingleRef) {
    writer.name(decodeString(""))
    // A null holder is written as an explicit JSON null under the field name.
    MultiFragmentAdapter2.obj(true)  .nullable().toJson(writer, customScalarAdapters, value.fragmentHolder)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: SingleRef,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(
    decodeString("")
  )

  const val SIZE: Int = 8
}
