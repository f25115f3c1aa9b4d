package app.adapters

import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object WideInputAdapter : com.apollographql.apollo3.api.Adapter<kotlin.Any?> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any? {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any?,
  ) {
    value as app.graphql.types.ProductInput
    if (value.productId is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(StubAdapterSix, false))).toJson(writer, customScalarAdapters, value.productId as Optional.Present<String?>)
    }
    if (value.title is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(OptionalNestedObjectListAdapter.instance, false))).toJson(writer, customScalarAdapters, value.title as Optional.Present<NestedObjectInput_optional?>)
    }
    if (value.description is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnusedInputAdapterD, false))).toJson(writer, customScalarAdapters, value.description as Optional.Present<UnusedInput_optionalD?>)
    }
    if (value.price is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(StringDecoder, false))).toJson(writer, customScalarAdapters, value.price as Optional.Present<Price?>)
    }
    if (value.currency is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnsupportedCurrencyAdapter, false))).toJson(writer, customScalarAdapters, value.currency as Optional.Present<Currency_optional?>)
    }
    if (value.weight is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(NullableValueAdapterFour.instance, false))).toJson(writer, customScalarAdapters, value.weight as Optional.Present<NullableValue_optionalFour?>)
    }
    if (value.color is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(StubAdapterTwo, false))).toJson(writer, customScalarAdapters, value.color as Optional.Present<String?>)
    }
    if (value.size is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(SingleOptionalInputAdapter, false))).toJson(writer, customScalarAdapters, value.size as Optional.Present<SingleOptionalInput_optional?>)
    }
    if (value.sku is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnusedInputAdapterC, false))).toJson(writer, customScalarAdapters, value.sku as Optional.Present<UnusedInput_optionalC?>)
    }
    if (value.brand is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(ThrowingAdapterThree, false))).toJson(writer, customScalarAdapters, value.brand as Optional.Present<ThrowingInput_optional?>)
    }
    if (value.category is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(TextPair, false))).toJson(writer, customScalarAdapters, value.category as Optional.Present<TextPair_optional?>)
    }
    if (value.tags is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(TagsAdapter, false))).toJson(writer, customScalarAdapters, value.tags as Optional.Present<String?>)
    }
    if (value.rating is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(NestedOptionalObjectInputAdapter, false))).toJson(writer, customScalarAdapters, value.rating as Optional.Present<NestedOptionalObjectInput_optional?>)
    }
    if (value.reviewCount is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(StubAdapterSeven, false))).toJson(writer, customScalarAdapters, value.reviewCount as Optional.Present<String?>)
    }
    if (value.inStock is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(ThrowingAdapterFive, false))).toJson(writer, customScalarAdapters, value.inStock as Optional.Present<ThrowingInput_optional?>)
    }
    if (value.imageUrl is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(ImageUrlAdapter, false))).toJson(writer, customScalarAdapters, value.imageUrl as Optional.Present<String?>)
    }
    if (value.thumbnailUrl is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(ThumbnailUrlAdapter, false))).toJson(writer, customScalarAdapters, value.thumbnailUrl as Optional.Present<String?>)
    }
    if (value.createdAt is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(CreatedAtAdapter, false))).toJson(writer, customScalarAdapters, value.createdAt as Optional.Present<String?>)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(StubAdapterFive, false))).toJson(writer, customScalarAdapters, value.updatedAt as Optional.Present<String?>)
    }
    if (value.discount is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnsupportedAdapterTen, false))).toJson(writer, customScalarAdapters, value.discount as Optional.Present<Discount_optional?>)
    }
    if (value.vendor is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnsupportedAdapterTwo2, false))).toJson(writer, customScalarAdapters, value.vendor as Optional.Present<Vendor2_optional?>)
    }
    if (value.region is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(UnsupportedAdapter, false))).toJson(writer, customScalarAdapters, value.region as Optional.Present<Region_optional?>)
    }
    if (value.locale is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(LocaleAdapter, false))).toJson(writer, customScalarAdapters, value.locale as Optional.Present<String?>)
    }
    if (value.notes is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      Adapters._optional(Adapters._nullable(Adapters._obj(NotesAdapter, false))).toJson(writer, customScalarAdapters, value.notes as Optional.Present<String?>)
    }
  }
}
