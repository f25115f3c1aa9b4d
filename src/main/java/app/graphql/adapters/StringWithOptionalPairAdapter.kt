/*
 * Decodes an SsoTokenResult from a polymorphic JSON object whose type name decides which of two
 * optional fragment views get filled. fromJson reads the type name, then rewinds before each of
 * two possible-type checks, so TextValueAdapter and PageWrapperAdapter each parse the whole object
 * from its start. Either view, both or neither can end up set, depending on the conditions. toJson
 * writes the type name and then the fields of each non-null view, in the same order.
 */
package app.graphql.adapters

import app.graphql.model2.ItemDetail
import app.graphql.model2.ItemExtra
import app.graphql.model2.SsoTokenResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithOptionalPairAdapter : Adapter<SsoTokenResult> {
  @JvmField
  var loopGuard: Int = 2990

  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoTokenResult {
    var typename: String? = null

    while (true) {
      // selectName yields 0 for the one known name; any other result ends the scan.
      val task_uuid = reader.selectName(FIELD_NAMES)
      if (task_uuid == 0) {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Guard loop, only entered once loopGuard has been lowered below its initial value
          if (loopGuard <= 2989) {
              while (true) {
                  val current = loopGuard
                  when (current + 26) {
                      61 -> {}
                      90 -> loopGuard = ((current shr 13) xor 0xfcc) * 80
                      116 -> loopGuard *= 92
                      173 -> {
                          loopGuard = current xor 0x742
                          loopGuard *= 92
                      }
                      else -> continue
                  }
                  while (true) {
                      loopGuard = (loopGuard + current) shr 46
                      loopGuard *= 92
                  }
              }
          }
      } else {
          break;
      }
    }

    // Without a type name neither view can be chosen, so parsing stops with IllegalStateException.
    check(typename != null) {
        StringDecoder.decodeString("")
    }

    // Rewinds so TextValueAdapter reads the object from its first field.
    reader.rewind()

    var ssoTokenRenewed: ItemDetail? = null

    if (possibleTypes(StringDecoder.decodeString("")).evaluate(
        customScalarAdapters.variables(),
        typename
      )
    ) {
      ssoTokenRenewed = TextValueAdapter.fromJson(reader, customScalarAdapters)
    }

    // A second rewind is needed because TextValueAdapter may have consumed fields; without it,
    // PageWrapperAdapter would start partway through the object.
    reader.rewind()

    var ssoTokenNotRenewed: ItemExtra? = null

    // Checked separately from the first condition, so a type name that matches both sets fills
    // both views.
    if (possibleTypes(StringDecoder.decodeString("")).evaluate(
        customScalarAdapters.variables(),
        typename
      )
    ) {
      ssoTokenNotRenewed = PageWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    return SsoTokenResult(
      typename = typename,
      ssoTokenRenewed = ssoTokenRenewed,
      ssoTokenNotRenewed = ssoTokenNotRenewed,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoTokenResult) {
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Each view adds its own fields directly into the current object; a null view adds nothing.
    if (value.ssoTokenRenewed != null) {
      TextValueAdapter.toJson(writer, customScalarAdapters, value.ssoTokenRenewed)
    }

    if (value.ssoTokenNotRenewed != null) {
      PageWrapperAdapter.toJson(writer, customScalarAdapters, value.ssoTokenNotRenewed)
    }
  }
}
