/*
 * Builds a FragmentBundle from one JSON object that may satisfy up to three fragments. After
 * reading the type name, fromJson rewinds before each fragment so every fragment adapter reads the
 * object from its start. Each fragment is parsed only when the type name matches its possibleTypes
 * expression. writeValue writes the type name and then the fields of each present fragment into
 * the same object, in the order B, C, A.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentBundle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object FragmentBundleAdapter : Adapter<FragmentBundle> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentBundle {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(__typename) {
      EncodedStrings.decode("")
    }
    reader.rewind()
    // Each check is independent: a type name matching two expressions fills both fragments, and
    // one matching none leaves all three null.
    val fragmentB = if (fragmentBTypes.evaluate(customScalarAdapters.variables(), __typename)) NullableRefAdapter.fromJson(reader, customScalarAdapters) else null
    // The preceding adapter, if it ran, moved the reader forward. Rewinding keeps each fragment's
    // starting point the same whichever ones matched.
    reader.rewind()
    val fragmentC = if (fragmentCTypes.evaluate(customScalarAdapters.variables(), __typename)) StringPairAdapter4.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val fragmentA = if (fragmentATypes.evaluate(customScalarAdapters.variables(), __typename)) NullableNameAdapter3.fromJson(reader, customScalarAdapters) else null

    return FragmentBundle(
      __typename = __typename,
      fragmentB = fragmentB,
      fragmentC = fragmentC,
      fragmentA = fragmentA
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: FragmentBundle,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: FragmentBundle,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    // A null fragment is skipped rather than written as null, because fragment fields sit directly
    // in this object with no name of their own.
    if (value.fragmentB != null) {
      NullableRefAdapter.write(writer, adapters, value.fragmentB)
    }
    if (value.fragmentC != null) {
      StringPairAdapter4.writeValue(writer, adapters, value.fragmentC)
    }
    if (value.fragmentA != null) {
      NullableNameAdapter3.writeValue(writer, adapters, value.fragmentA)
    }
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )

  private val fragmentBTypes: BooleanExpression<BTerm> = possibleTypes(EncodedStrings.decode(""))

  private val fragmentCTypes: BooleanExpression<BTerm> = possibleTypes(EncodedStrings.decode(""))

  private val fragmentATypes: BooleanExpression<BTerm> = possibleTypes(EncodedStrings.decode(""))
}
