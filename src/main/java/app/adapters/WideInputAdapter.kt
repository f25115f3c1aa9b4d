/*
 * Serializes a ProductInput, write only, as the fields of a JSON object in which every field is
 * optional. toJson checks each field in a fixed order. Only when a field is Optional.Present does
 * it write the field's name and then its value through that field's own adapter. That adapter is
 * wrapped so that null becomes JSON null and a non-null value becomes a nested object. Absent
 * fields produce no output, so an input whose fields are all Absent adds nothing to the enclosing
 * object.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.SingleOptionalPresentInput
import app.graphql.types.OptionalNameInput

/**
 * Needed because each field is cast to Optional.Present<...> with a type argument the runtime
 * cannot check.
 */
@Suppress("UNCHECKED_CAST")
public object WideInputAdapter : com.apollographql.apollo3.api.Adapter<kotlin.Any> {
  /**
   * Never returns normally: every call throws the error built by AdapterErrors.create, so this
   * adapter cannot parse a ProductInput from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  /**
   * Like the other input adapters here, this writes only name/value pairs. It relies on the caller
   * to begin the enclosing JSON object and to end it afterwards.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any,
  ) {
    // Any value other than a ProductInput throws at this cast, before any field name is written.
    value as app.graphql.types.ProductInput
    // Fields appear in the output in the order of these checks. Writing the name inside each check
    // keeps every name paired with a value.
    if (value.productId is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // The chain reads inside out. optional() unwraps Present, nullable() writes JSON null for
      // Present(null), and obj(false) wraps a non-null value in beginObject and endObject around
      // the fields StubAdapterSix writes.
      StubAdapterSix.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.productId as Optional.Present<Any?>)
    }
    // Example: with productId Absent and title Present(x), the output starts with title's name,
    // followed by x written as an object by OptionalNestedObjectListAdapter.
    if (value.title is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalNestedObjectListAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.title as Optional.Present<SingleOptionalPresentInput?>)
    }
    if (value.description is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnusedInputAdapterD.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.description as Optional.Present<Any?>)
    }
    if (value.price is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      StringDecoder.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.price as Optional.Present<Any?>)
    }
    if (value.currency is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnsupportedCurrencyAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.currency as Optional.Present<Any?>)
    }
    if (value.weight is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableValueAdapterFour.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.weight as Optional.Present<Any?>)
    }
    if (value.color is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      StubAdapterTwo.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.color as Optional.Present<Any?>)
    }
    if (value.size is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // size goes through SingleOptionalInputAdapter, whose toJson writes its nested value field
      // only when that field is Present. A present size whose inner value is Absent therefore
      // serializes as an empty object.
      SingleOptionalInputAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.size as Optional.Present<Any?>)
    }
    if (value.sku is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnusedInputAdapterC.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.sku as Optional.Present<Any?>)
    }
    if (value.brand is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ThrowingAdapterThree.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.brand as Optional.Present<Any?>)
    }
    if (value.category is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      TextPair.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.category as Optional.Present<Any?>)
    }
    if (value.tags is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      TagsAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.tags as Optional.Present<Any?>)
    }
    if (value.rating is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // rating is cast as OptionalNameInput?, whereas most fields here are cast with Any?.
      NestedOptionalObjectInputAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.rating as Optional.Present<OptionalNameInput?>)
    }
    if (value.reviewCount is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      StubAdapterSeven.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.reviewCount as Optional.Present<Any?>)
    }
    if (value.inStock is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ThrowingAdapterFive.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.inStock as Optional.Present<Any?>)
    }
    if (value.imageUrl is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ImageUrlAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.imageUrl as Optional.Present<Any?>)
    }
    if (value.thumbnailUrl is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ThumbnailUrlAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.thumbnailUrl as Optional.Present<Any?>)
    }
    if (value.createdAt is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      CreatedAtAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.createdAt as Optional.Present<Any?>)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      StubAdapterFive.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.updatedAt as Optional.Present<Any?>)
    }
    if (value.discount is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnsupportedAdapterTen.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.discount as Optional.Present<Any?>)
    }
    if (value.vendor is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnsupportedAdapterTwo2.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.vendor as Optional.Present<Any?>)
    }
    if (value.region is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      UnsupportedAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.region as Optional.Present<Any?>)
    }
    if (value.locale is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      LocaleAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.locale as Optional.Present<Any?>)
    }
    // notes is the last field checked, so when it is Present it is always the final pair this
    // method writes.
    if (value.notes is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NotesAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.notes as Optional.Present<Any?>)
    }
  }
}
