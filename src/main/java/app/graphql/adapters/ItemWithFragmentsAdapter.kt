/*
 * Reads and writes an item whose fields come from two fragments, each chosen by the object's
 * __typename. fromJson first scans only for __typename, then rewinds so each matching fragment
 * adapter reads the whole object, so it needs a reader that supports rewind. toJson writes
 * __typename and then lets each non-null fragment add its own fields to the same object without
 * opening a new one, so the caller must already have begun it.
 */
package app.graphql.adapters

import app.graphql.model2.Bundle
import app.graphql.model2.ItemFieldsWithFragments
import app.graphql.model2.ItemFragmentA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemWithFragmentsAdapter : Adapter<ItemFieldsWithFragments> {
  private val FIELD_NAMES = listOf(
      decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemFieldsWithFragments {

    var __typename: String? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
   }

    // A missing __typename fails here with IllegalStateException, because neither fragment can be
    // chosen without it.
    checkNotNull(__typename) { decodeString("") }

    // Each fragment reads the same object again from its start.
    reader.rewind()
    // evaluate checks __typename against the listed possible types, using the query variables.
    // When it does not match, bundle stays null and its fields are not read.
    val bundle: Bundle? = if(possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
        BundleAdapter.fromJson(reader, customScalarAdapters)
    } else null

    reader.rewind()
    val fragment: ItemFragmentA? = (if(possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      ItemFragmentAImpl_ResponseAdapter.ItemFragmentA.fromJson(reader, customScalarAdapters)
    } else null)

    return ItemFieldsWithFragments(
        __typename, bundle, fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemFieldsWithFragments) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.bundle != null) {
      BundleAdapter.toJson(writer, customScalarAdapters, value.bundle)
    }
    if(value.fragment != null) {
      ItemFragmentAImpl_ResponseAdapter.ItemFragmentA.toJson(writer, customScalarAdapters, value.fragment)
    }
  }
}
