/*
 * Query operation that sends a list of player ids and reads back a list of Identity values through
 * its own private DataAdapter. serializeVariables writes the ids as a JSON array of strings.
 * fromJson walks the answer object, reads one array of objects into Identity entries and skips any
 * other field; toJson writes the same shape back. ROOT and FIELDS hold the names that selectName
 * matches by index, so their order decides which branch handles which field.
 */
package app.graphql.model2

import app.graphql.types.ObjectTypeDefsDelta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The players' identities (player id and handle) of the given player ids; an unknown id is left out. */
public class PlayerIdentitiesQuery(
  public val playerIds: List<String>,
) : Query<PlayerIdentitiesQuery.Data> {
  public data class Identity(val playerId: String, val handle: String?)

  public data class Data(val identities: List<Identity>) : Query.Data

  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    writer.beginArray()
    // Each id is written as a plain string value; an empty list gives an empty array.
    playerIds.forEach { writer.value(it) }
    writer.endArray()
  }

  override fun adapter(): Adapter<Data> = DataAdapter

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeDefsDelta.type
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  private object DataAdapter : Adapter<Data> {
    private val ROOT = listOf(StringDecoder.decode(""))
    private val FIELDS = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      val identities = mutableListOf<Identity>()
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns the index of the matched name in ROOT, or -1 when none matches, and
        // -1 falls through to skipValue.
        when (reader.selectName(ROOT)) {
          0 -> {
            reader.beginArray()
            while (reader.hasNext()) {
              // Both are reset for each array element, so one entry's fields never carry over into
              // the next.
              var playerId: String? = null
              var handle: String? = null
              reader.beginObject()
              while (reader.hasNext()) {
                when (reader.selectName(FIELDS)) {
                  0 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  else -> reader.skipValue()
                }
              }
              reader.endObject()
              // If an entry has no player id field, the non-null assertion throws
              // NullPointerException and the whole read fails. A missing handle simply stays null.
              identities += Identity(playerId!!, handle)
            }
            reader.endArray()
          }
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      return Data(identities)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.beginObject()
      // Both fields are written for every entry, and a null handle is written as a JSON null
      // through NullableStringAdapter.
      writer.name(ROOT[0])
      writer.beginArray()
      value.identities.forEach {
        writer.beginObject()
        writer.name(FIELDS[0])
        StringAdapter.toJson(writer, customScalarAdapters, it.playerId)
        writer.name(FIELDS[1])
        NullableStringAdapter.toJson(writer, customScalarAdapters, it.handle)
        writer.endObject()
      }
      writer.endArray()
      writer.endObject()
    }
  }
}
