/*
 * Reads and writes IconHolder, an object whose one optional icon field is parsed by PairAdapter2.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.core.StringDecoder.decode

/**
 * Apollo adapter for [IconHolder].
 */
object WrapperAdapter2 : Adapter<IconHolder> {
  /**
   * Single name: index 0 routes to icon, and any other result ends the read.
   */
  private val selectNames: List<String> = listOf(
    decode("")
  )

  const val fieldCount = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconHolder {
    var icon: ImageRef? = null
    
    loop@ while (true) {
      when (reader.selectName(selectNames)) {
        // obj(true) buffers the nested object before PairAdapter2 parses it, so an adapter that
        // rewinds can read it more than once; nullable() lets the icon be JSON null.
        0 -> icon = PairAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    
    return IconHolder(
      icon = icon
    )
  }

  /**
   * The icon name is written unconditionally, so a null icon is emitted as an explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconHolder) {
    writer.name(decode(""))
    PairAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
  }
}
