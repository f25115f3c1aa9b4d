/*
 * Reads and writes SubmitMutation's data, whose single required field is a
 * ResetPreferredLanguageResult handled by ConditionalPairAdapter. obj(true) wraps that adapter so
 * it opens, closes and buffers the nested object. fromJson always builds a SubmitMutationData, and
 * toJson expects one back.
 */
package app.graphql.adapters

import app.graphql.model2.ResetPreferredLanguageResult
import app.graphql.model2.SubmitMutationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// SubmitMutation's data, typed on Mutation.Data as that mutation declares it.
object SubmitMutationAdapter : Adapter<Mutation.Data> {
  private val FIELD_NAMES = listOf(Strings.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mutation.Data {
    var result: ResetPreferredLanguageResult? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> result = ConditionalPairAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the result makes checkNotNull throw IllegalStateException.
    return SubmitMutationData(result = checkNotNull(result) { Strings.decodeString("") })
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Mutation.Data) {
    writer.name(Strings.decodeString(""))
    // Any other kind of Mutation.Data fails this cast with ClassCastException.
    ConditionalPairAdapter.obj(true).toJson(writer, customScalarAdapters, (value as SubmitMutationData).result)
  }
}
