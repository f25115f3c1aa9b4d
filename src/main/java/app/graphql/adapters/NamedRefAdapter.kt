/*
 * Converts an object that has a required name string and an optional nested target to and from a
 * ConditionalObjectPayload. fromJson accepts the two fields in any order, because it matches each
 * one by the index selectName returns. writeValue writes both fields in list order into an object
 * the caller has opened, and toJson only forwards to it.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalObjectPayload
import app.graphql.model2.NamedTarget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter : Adapter<ConditionalObjectPayload> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalObjectPayload {
    var name: String? = null
    var target: NamedTarget? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object, and nullable turns a JSON null into a null target.
        1 -> target = TypedValueAdapter.obj(true)  .nullable()  .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the name never appeared, name!! throws NullPointerException; a missing target stays null.
    return ConditionalObjectPayload(name!!, target)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalObjectPayload,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    // A null target is written as an explicit JSON null.
    TypedValueAdapter.obj(true)  .nullable().toJson(writer, customScalarAdapters, value.target)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: ConditionalObjectPayload,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(
    decodeString(""),
    decodeString("")
  )

  const val SIZE: Int = 8
}
