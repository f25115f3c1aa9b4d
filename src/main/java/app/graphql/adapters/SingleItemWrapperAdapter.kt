/*
 * Maps an ObjectWrapper to and from a JSON object whose one field holds a required ObjectList2.
 * ObjectListAdapter2 handles that nested object through obj(), with no buffering and no nullable()
 * wrapper.
 */
package app.graphql.adapters

import app.graphql.model2.ObjectList2
import app.graphql.model2.ObjectWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object SingleItemWrapperAdapter : Adapter<ObjectWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ObjectWrapper {
    var _objectList: ObjectList2? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _objectList = ObjectListAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the field never appeared, this !! throws NullPointerException, so an object without it
    // cannot be read.
    return ObjectWrapper(
      objectList = _objectList!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ObjectWrapper
  ) {
    writer.name("")
    ObjectListAdapter2.obj().toJson(writer, customScalarAdapters, value.objectList)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ObjectWrapper
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
