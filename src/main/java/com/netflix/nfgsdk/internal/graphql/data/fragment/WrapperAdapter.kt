/*
 * Converts the alert header, AlertFields.Header, with the same type-name-then-rewind parsing as
 * the other alert text adapters. It also hosts decode, which every adapter here calls for its
 * field names and error text, XORing input against a lazily built table in xorKey.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.model.StringPairAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object WrapperAdapter : Adapter<AlertFields.Header> {
  @JvmField
  public var xorKey: CharArray? = null
  private val NAMES: List<String> = listOf(decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.Header {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(__typename) { decode("") }
    reader.rewind()
    val stringPair = StringPairAdapter.fromJson(reader, customScalarAdapters)
    return AlertFields.Header(
      __typename = __typename,
      localizedStringFields = stringPair
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlertFields.Header,
  ) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StringPairAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
  }

  // Builds the shared key table on first use, then XORs each input char with it.
  @JvmStatic
  public fun decode(encoded: String): String {
    if (xorKey == null) {
      val buffer = CharArray(32767)
      xorKey = buffer
      var key = 3

      for (index in 0..32766) {
        // Each entry depends on the previous one and the index, and because the sum is positive,
        // entries stay in 0..62.
        key = (key + (key xor index) + 37) % 63
        buffer[index] = key.toChar()
      }
    }
    val encodedArray = encoded.toCharArray()
    val decodedArray = CharArray(encoded.length)
    // Character i uses table entry i, so inputs longer than 32767 characters would index past the
    // table.
    for (i in encoded.indices) {
      decodedArray[i] = (xorKey!![i].code xor encodedArray[i].code).toChar()
    }
    return String(decodedArray)
  }
}
