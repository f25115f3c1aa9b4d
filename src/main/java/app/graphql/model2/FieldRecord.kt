/*
 * Requests section data for one asset. The four constructor arguments are kept under new property
 * names, and FieldWriter writes the variables from this whole object. NullableObjectAdapter,
 * wrapped as an object adapter, reads the answer into NullableObjectData. equals, hashCode and
 * toString all use the same four properties.
 */
package app.graphql.model2

import app.graphql.adapters.FieldWriter
import app.graphql.adapters.NullableObjectAdapter
import app.graphql.types.FiveOptionalInput
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// One asset's section data by language and country; its variables are written by app.graphql.adapters.FieldWriter.
public class FieldRecord(
  lang: String?,
  country: String,
  asset_type: FiveOptionalInput,
  `value`: FiveOptionalInput,
) : Query<NullableObjectData> {
  /**
   * lang is stored here and may be null; country, asset_type and value are required and are kept
   * as string, cValue and dValue.
   */
  public val nullableString: String? = lang

  public val string: String = country

  public val cValue: FiveOptionalInput = asset_type

  public val dValue: FiveOptionalInput = value

  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // All variable writing is delegated to FieldWriter, which receives this object rather than
    // single values.
    FieldWriter.writeValue(writer, adapters, this)
  }

  override fun adapter(): Adapter<NullableObjectData> = NullableObjectAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + nullableString + StringDecoder.decode("") + string + StringDecoder.decode("") + cValue + StringDecoder.decode("") + dValue + ')'

  override fun equals(other: Any?): Boolean = other is FieldRecord && nullableString == other.nullableString && string == other.string && cValue == other.cValue && dValue == other.dValue

  /**
   * A null nullableString counts as 0, so the hash is
   * (((1·31+0)·31+h(string))·31+h(cValue))·31+h(dValue), matching equals field for field.
   */
  override fun hashCode(): Int = listOf(nullableString, string, cValue, dValue).hashCode()
}
