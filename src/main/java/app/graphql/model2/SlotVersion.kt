/*
 * Holds a version record and the map helpers the slot operations use to decode their answers. of
 * and map convert between a SlotVersion and a generic map keyed by the four names in the
 * companion. Both must use the same keys for a round trip to give back the same version. The
 * file-level extensions look up fields and cast them to maps or strings. readObject,
 * readNullableObject and writeObject move such maps through Apollo's Any adapters.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// A cloud-save slot's version as the slot operations answer it: its snapshot name, its base64 data and
// its timestamp value.
public data class SlotVersion(
  val name: String?,
  val metadata: Metadata?,
  val `value`: Any?,
) {
  public data class Metadata(
    val base64Data: String?,
  )

  public companion object {
    /**
     * A null map gives a null version. value is kept as whatever JSON value was read, without
     * conversion. text turns any non-null field into its toString, so a numeric name still becomes
     * a string.
     */
    internal fun of(map: Map<String, Any?>?): SlotVersion? = map?.let {
      SlotVersion(it.text(NAME), it.obj(METADATA)?.let { m -> Metadata(m.text(BASE64_DATA)) }, it[VALUE])
    }

    internal fun map(version: SlotVersion?): Map<String, Any?>? = version?.let {
      mapOf(NAME to it.name, METADATA to it.metadata?.let { m -> mapOf(BASE64_DATA to m.base64Data) }, VALUE to it.value)
    }

    private val NAME = StringDecoder.decode("")
    private val METADATA = StringDecoder.decode("")
    private val BASE64_DATA = StringDecoder.decode("")
    private val VALUE = StringDecoder.decode("")
  }
}

// The slot operations' answers are read as JSON objects and their fields looked up by name.
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.obj(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?

internal fun Map<String, Any?>.text(name: String): String? = this[name]?.toString()

/**
 * Casting the adapter's result to a map throws ClassCastException when the JSON read is not an
 * object, for example an array.
 */
@Suppress("UNCHECKED_CAST")
internal fun readObject(reader: JsonReader, adapters: CustomScalarAdapters): Map<String, Any?> =
  AnyAdapter.fromJson(reader, adapters) as Map<String, Any?>

@Suppress("UNCHECKED_CAST")
internal fun readNullableObject(reader: JsonReader, adapters: CustomScalarAdapters): Map<String, Any?>? =
  NullableAnyAdapter.fromJson(reader, adapters) as Map<String, Any?>?

internal fun writeObject(writer: JsonWriter, adapters: CustomScalarAdapters, map: Map<String, Any?>?) =
  NullableAnyAdapter.toJson(writer, adapters, map)
