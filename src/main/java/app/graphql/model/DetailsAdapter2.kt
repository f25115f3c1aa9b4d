/*
 * Reads and writes MediaFragmentData. Seven plain fields come from keys matched by index, and then
 * five optional fragment values are filled by rereading the same JSON object whenever its type
 * name satisfies a possible-types condition. The reader is rewound before each fragment pass
 * because each fragment adapter reads the object from its start. writeValue mirrors this: it
 * writes the seven fields and then lets each present fragment adapter add its own keys to the same
 * object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object DetailsAdapter2 : Adapter<MediaFragmentData> {
  /**
   * Seven names, matched by position to branches 0 to 6 below, so this order must match those
   * branches and the write order.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""),
      StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaFragmentData {
    var typename: String? = null
    var entityId: String? = null
    var name: String? = null
    var subtitle: String? = null
    var rating: NumberedLabel? = null
    var summary: String? = null
    var poster: SectionTreatments? = null
    var video: NameData? = null
    var banner: ItemHolder? = null
    var pages: ContentData? = null
    var links: WrapperData? = null
    var extras: ItemFragmentData? = null
    // The five fragment variables are not touched in this loop; they are set only after the type
    // name is known.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> rating =
            NumberedLabelAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> poster =
            ConditionalResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type name is needed to choose the fragments, so an absent key throws
    // IllegalStateException here.
    check(typename != null) { StringDecoder2.decode("").toString() }
    // Returns to the object's first key, which needs a reader that can go back, such as the one a
    // buffered obj adapter supplies.
    reader.rewind()
    // evaluate is true when typename is among the listed types under the current variables; when
    // it is false, video stays null.
    if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      video = NameAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      banner = WrapperAdapter4.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      pages = ResultDataAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      links = ObjectWrapperAdapter2.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    if (possibleTypes(StringDecoder2.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      extras = ItemHolderAdapter.fromJson(reader, customScalarAdapters)
    }

    // entityId and name are required, so a missing key throws NullPointerException; every other
    // field accepts null.
    return MediaFragmentData(
      typename = typename,
      entityId = entityId!!,
      name = name!!,
      subtitle = subtitle,
      rating = rating,
      summary = summary,
      poster = poster,
      video = video,
      banner = banner,
      pages = pages,
      links = links,
      extras = extras
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaFragmentData,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  internal fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaFragmentData,
  ) {
    // Keys are written in RESPONSE_NAMES order without opening a new object, so the caller
    // supplies the enclosing object.
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder2.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(StringDecoder2.decode(""))
    NumberedLabelAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.rating)
    writer.name(StringDecoder2.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    writer.name(StringDecoder2.decode(""))
    ConditionalResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.poster)
    // Each fragment is written only when present, and its adapter adds its keys into this same
    // object rather than a nested one.
    val video = value.video
    if (video != null) {
      NameAdapter.write(writer, customScalarAdapters, video)
    }

    val banner = value.banner
    if (banner != null) {
      WrapperAdapter4.writeWrapper(writer, customScalarAdapters, banner)
    }

    val pages = value.pages
    if (pages != null) {
      ResultDataAdapter.writeValue(writer, customScalarAdapters, pages)
    }

    val links = value.links
    if (links != null) {
      ObjectWrapperAdapter2.writeObjectWrapper(writer, customScalarAdapters, links)
    }

    val extras = value.extras
    if (extras != null) {
      ItemHolderAdapter.writeValue(writer, customScalarAdapters, extras)
    }
  }

  internal const val cacheSize: Int = 8
}
