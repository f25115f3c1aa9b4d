/*
 * Converts ContentFragmentData to and from JSON through the Apollo Adapter interface. fromJson
 * loops over the reader, maps each name to its index in FIELD_NAMES and parses it with the adapter
 * for that slot, ending once selectName returns an index outside 0..5. toJson writes the same six
 * fields back in the same fixed order. The image and rating objects are handed to NamedLinkAdapter
 * and CountedListAdapter, each wrapped as nullable, and the mutable flowState is touched only
 * while the first field is parsed.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComplexValueAdapter : Adapter<ContentFragmentData> {
  /**
   * A public var on a singleton object, so one value is shared by every parse.
   */
  var flowState: Int = 5135

  /**
   * The position of each entry fixes the index that the matching when branch tests; reordering
   * entries changes which adapter parses which field.
   */
  private val FIELD_NAMES: List<String> = listOf<String>(
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentFragmentData {
    var title: String? = null
    var slug: String? = null
    var description: String? = null
    var payload: Any? = null
    var image: PageTrackingHolder? = null
    var rating: PageConnection? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)){
        0 -> {
          // Uses the non-null string adapter, so title must be a string in the JSON.
          title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Only runs once flowState no longer holds its initial value.
          if ((flowState xor 0x140f) != 0) {
            while (true) {
              val current = flowState
              val shifted = current + 104
              if (shifted == 17) {
                while (true) {
                  flowState = (flowState + current) * 77 shr 58
                }
              }
              if (shifted != 95) {
                if (shifted == 172) {
                  while (true) {
                    flowState = (flowState + current) xor 0x904
                  }
                }
                if (shifted != 207) {
                  continue
                }
                flowState = current + current
              }
              flowState = (flowState + current) % 97
              break
            }
          }
        }
        1 -> slug = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Nullable adapter: description may be absent or JSON null and then stays null.
        2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> payload = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        // The flag passed to _obj here, true for image and false for rating, is repeated unchanged
        // in toJson so both directions use the same wrapper.
        4 -> image =
            Adapters._nullable(Adapters._obj(NamedLinkAdapter, true)).fromJson(reader,
            customScalarAdapters)
        5 -> rating =
            Adapters._nullable(Adapters._obj(CountedListAdapter, false)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Reads a static of ContentFragmentData so that class is initialized before use.
    val initLabel = ContentFragmentData.Companion
    // Only title and slug are required: the !! throws NullPointerException if either was never
    // read, while the other four fields stay null when missing.
    return ContentFragmentData(
      title = title!!,
      slug = slug!!,
      description = description,
      payload = payload,
      image = image,
      rating = rating
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentFragmentData,
  ) {
    // No beginObject or endObject is written here, so the caller must have opened the enclosing
    // object; names follow the FIELD_NAMES order.
    writer.name(StringDecoder.decode(""))
    val `__title`: Adapter<String> = Adapters.StringAdapter
    `__title`.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringDecoder.decode(""))
    val `__slug`: Adapter<String> = Adapters.StringAdapter
    `__slug`.toJson(writer, customScalarAdapters, value.slug)
    writer.name(StringDecoder.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringDecoder.decode(""))
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.payload)
    writer.name(StringDecoder.decode(""))
    // The nullable wrapper writes JSON null when image is null instead of calling
    // NamedLinkAdapter.
    Adapters._nullable(Adapters._obj(NamedLinkAdapter, true)).toJson(writer, customScalarAdapters,
        value.image)
    writer.name(StringDecoder.decode(""))
    Adapters._nullable(Adapters._obj(CountedListAdapter, false)).toJson(writer,
        customScalarAdapters, value.rating)
  }
}
