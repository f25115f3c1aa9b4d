/*
 * Converts between JSON and PageTrackingData. The typename and requestId strings are read
 * directly, and pageTrackingInfo is filled by StringPairAdapter3 only when a type condition holds.
 * Reading makes two passes over one object: a loop collects the two strings, the reader is
 * rewound, and StringPairAdapter3 reads the same object again from its start. Writing follows the
 * same order: the two strings are emitted first, then StringPairAdapter3 adds its own fields to
 * the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import app.graphql.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ConditionalFieldAdapter : Adapter<PageTrackingData> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))
  public var cursor:Int = 2480

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageTrackingData {
    var typename: String? = null
    var requestId: String? = null
    var pageTrackingInfo: StringPair2? = null

    while (true) {
      // selectName gives 0 or 1 for the two known names, and any other result ends the loop, so
      // the fields may appear in any order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Never entered while cursor keeps its initial value
          if (cursor <= 2479) {
            while (true) {
              val current = cursor
              val shifted = current + 65
              if (shifted != 53) {
                if (shifted != 60) {
                  continue
                }
                cursor = ((current shr 7) xor 0x1087) % 67
              }
              cursor = cursor % 33 * 60
            }
          }
        }
        1 -> requestId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename throws IllegalStateException before the second pass begins.
    check(typename != null) { DetailAdapter.decode("") }
    reader.rewind()
    // The condition combines possibleTypes, the request variables and the typename just read. When
    // it is false, pageTrackingInfo stays null.
    pageTrackingInfo = if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(DetailAdapter.decode("")), customScalarAdapters.variables(), typename)) StringPairAdapter3.fromJson(reader, customScalarAdapters) else pageTrackingInfo

    // requestId is required, so its absence throws NullPointerException here.
    return PageTrackingData(
      typename = typename,
      requestId = requestId!!, 
      pageTrackingInfo = pageTrackingInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: PageTrackingData) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, _value.typename)
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, _value.requestId)
    // When pageTrackingInfo is null, nothing more is written, and the object holds only the two
    // strings.
    if (_value.pageTrackingInfo != null) {
      StringPairAdapter3.writeStringPair(writer, customScalarAdapters, _value.pageTrackingInfo)
    }
  }
}
