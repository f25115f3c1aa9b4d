/*
 * Holds a GraphQL input object of twenty-four product fields, each wrapped in an Apollo Optional
 * so a caller can leave a field out (Absent) or send a value, including an explicit null. The
 * class supplies value equality by hand: equals and hashCode visit the same fields in the same
 * order, so two instances that compare equal also hash equal. toString builds its text from
 * strings held in the companion object, which its init block fills through initStrings when the
 * class is loaded, before any instance can exist. Reading those lateinit strings earlier would
 * throw UninitializedPropertyAccessException.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so a call passing only title yields an input where
 * the other twenty-three fields stay Absent rather than null. The element type is Any?, so no
 * field's value type is checked here.
 */
class ProductInput(
  val productId: Optional<Any?> = Optional.Absent,
  val title: Optional<Any?> = Optional.Absent,
  val description: Optional<Any?> = Optional.Absent,
  val price: Optional<Any?> = Optional.Absent,
  val currency: Optional<Any?> = Optional.Absent,
  val weight: Optional<Any?> = Optional.Absent,
  val color: Optional<Any?> = Optional.Absent,
  val size: Optional<Any?> = Optional.Absent,
  val sku: Optional<Any?> = Optional.Absent,
  val brand: Optional<Any?> = Optional.Absent,
  val category: Optional<Any?> = Optional.Absent,
  val tags: Optional<Any?> = Optional.Absent,
  val rating: Optional<Any?> = Optional.Absent,
  val reviewCount: Optional<Any?> = Optional.Absent,
  val inStock: Optional<Any?> = Optional.Absent,
  val imageUrl: Optional<Any?> = Optional.Absent,
  val thumbnailUrl: Optional<Any?> = Optional.Absent,
  val createdAt: Optional<Any?> = Optional.Absent,
  val updatedAt: Optional<Any?> = Optional.Absent,
  val discount: Optional<Any?> = Optional.Absent,
  val vendor: Optional<Any?> = Optional.Absent,
  val region: Optional<Any?> = Optional.Absent,
  val locale: Optional<Any?> = Optional.Absent,
  val notes: Optional<Any?> = Optional.Absent,
) {
  /**
   * Folds each field's hash into an Int as result * 31 + next, in declaration order. For example,
   * if productId hashed to 1 and every other field to 0, the result would be 31^23, which exceeds
   * Int range and wraps silently, as Kotlin Int arithmetic does. Swapping the values of two fields
   * usually changes the result, because each position is weighted by a different power of 31.
   */
  override fun hashCode(): Int {
    // Starting at 0 means the first field contributes its hash unchanged, since 0 * 31 adds
    // nothing.
    var result = 0
    result = result * 31 + productId.hashCode()
    result = result * 31 + title.hashCode()
    result = result * 31 + description.hashCode()
    result = result * 31 + price.hashCode()
    result = result * 31 + currency.hashCode()
    result = result * 31 + weight.hashCode()
    result = result * 31 + color.hashCode()
    result = result * 31 + size.hashCode()
    result = result * 31 + sku.hashCode()
    result = result * 31 + brand.hashCode()
    result = result * 31 + category.hashCode()
    result = result * 31 + tags.hashCode()
    result = result * 31 + rating.hashCode()
    result = result * 31 + reviewCount.hashCode()
    result = result * 31 + inStock.hashCode()
    result = result * 31 + imageUrl.hashCode()
    result = result * 31 + thumbnailUrl.hashCode()
    result = result * 31 + createdAt.hashCode()
    result = result * 31 + updatedAt.hashCode()
    result = result * 31 + discount.hashCode()
    result = result * 31 + vendor.hashCode()
    result = result * 31 + region.hashCode()
    result = result * 31 + locale.hashCode()
    result = result * 31 + notes.hashCode()
    return result
  }

  /**
   * Produces the prefix, then each field's own Optional text with a separator after every field
   * except the last, and a closing parenthesis: twenty-four values and twenty-three separators.
   */
  override fun toString(): String = buildString {
    // toStringPrefix is a companion string assigned in initStrings; its text comes from
    // StringDecoder, not from this class.
    append(toStringPrefix)
    append(productId)
    append(separatorAfterProductId)
    append(title)
    append(separatorAfterTitle)
    append(description)
    append(separatorAfterDescription)
    append(price)
    append(separatorAfterPrice)
    append(currency)
    append(separatorAfterCurrency)
    append(weight)
    append(separatorAfterWeight)
    append(color)
    append(separatorAfterColor)
    append(size)
    append(separatorAfterSize)
    append(sku)
    append(separatorAfterSku)
    append(brand)
    append(separatorAfterBrand)
    append(category)
    append(separatorAfterCategory)
    append(tags)
    append(separatorAfterTags)
    append(rating)
    append(separatorAfterRating)
    append(reviewCount)
    append(separatorAfterReviewCount)
    append(inStock)
    append(separatorAfterInStock)
    append(imageUrl)
    append(separatorAfterImageUrl)
    append(thumbnailUrl)
    append(separatorAfterThumbnailUrl)
    append(createdAt)
    append(separatorAfterCreatedAt)
    append(updatedAt)
    append(separatorAfterUpdatedAt)
    append(discount)
    append(separatorAfterDiscount)
    append(vendor)
    append(separatorAfterVendor)
    append(region)
    append(separatorAfterRegion)
    append(locale)
    append(separatorAfterLocale)
    append(notes)
    // The last field takes the literal ')' instead of a decoded separator, so no
    // separatorAfterNotes exists.
    append(')')
  }

  /**
   * Compares field by field and returns false at the first mismatch, so the check order affects
   * only speed, not the result. The fields match those in hashCode, which keeps both methods
   * consistent.
   */
  override fun equals(other: Any?): Boolean {
    // Same reference is equal without examining any field.
    if (this === other) {
      return true
    }
    // ProductInput is final, as Kotlin classes are by default, so this check admits only exact
    // ProductInput instances; null also fails it.
    if (other !is ProductInput) {
      return false
    }
    // Each comparison uses the Optional's equals, so Absent never equals a present value, even a
    // present null.
    if (productId != other.productId) {
      return false
    }
    if (title != other.title) {
      return false
    }
    if (description != other.description) {
      return false
    }
    if (price != other.price) {
      return false
    }
    if (currency != other.currency) {
      return false
    }
    if (weight != other.weight) {
      return false
    }
    if (color != other.color) {
      return false
    }
    if (size != other.size) {
      return false
    }
    if (sku != other.sku) {
      return false
    }
    if (brand != other.brand) {
      return false
    }
    if (category != other.category) {
      return false
    }
    if (tags != other.tags) {
      return false
    }
    if (rating != other.rating) {
      return false
    }
    if (reviewCount != other.reviewCount) {
      return false
    }
    if (inStock != other.inStock) {
      return false
    }
    if (imageUrl != other.imageUrl) {
      return false
    }
    if (thumbnailUrl != other.thumbnailUrl) {
      return false
    }
    if (createdAt != other.createdAt) {
      return false
    }
    if (updatedAt != other.updatedAt) {
      return false
    }
    if (discount != other.discount) {
      return false
    }
    if (vendor != other.vendor) {
      return false
    }
    if (region != other.region) {
      return false
    }
    if (locale != other.locale) {
      return false
    }
    if (notes != other.notes) {
      return false
    }
    return true
  }

  /**
   * These strings are shared by all instances and set once per class load, plus again on any later
   * initStrings call.
   */
  companion object {
    /**
     * The per-field name strings are lateinit; each must be assigned in initStrings before any
     * reader touches it.
     */
    private lateinit var productIdName: String

    private lateinit var titleName: String

    private lateinit var descriptionName: String

    private lateinit var priceName: String

    private lateinit var currencyName: String

    private lateinit var weightName: String

    private lateinit var colorName: String

    private lateinit var sizeName: String

    private lateinit var skuName: String

    private lateinit var brandName: String

    private lateinit var categoryName: String

    private lateinit var tagsName: String

    private lateinit var ratingName: String

    private lateinit var reviewCountName: String

    private lateinit var inStockName: String

    private lateinit var imageUrlName: String

    private lateinit var thumbnailUrlName: String

    private lateinit var createdAtName: String

    private lateinit var updatedAtName: String

    private lateinit var discountName: String

    private lateinit var vendorName: String

    private lateinit var regionName: String

    private lateinit var localeName: String

    private lateinit var notesName: String

    /**
     * toStringPrefix and the separators below are the only companion strings toString reads.
     */
    private lateinit var toStringPrefix: String

    /**
     * One separator per field except notes, read by toString in the same order as the constructor
     * parameters.
     */
    private lateinit var separatorAfterProductId: String

    private lateinit var separatorAfterTitle: String

    private lateinit var separatorAfterDescription: String

    private lateinit var separatorAfterPrice: String

    private lateinit var separatorAfterCurrency: String

    private lateinit var separatorAfterWeight: String

    private lateinit var separatorAfterColor: String

    private lateinit var separatorAfterSize: String

    private lateinit var separatorAfterSku: String

    private lateinit var separatorAfterBrand: String

    private lateinit var separatorAfterCategory: String

    private lateinit var separatorAfterTags: String

    private lateinit var separatorAfterRating: String

    private lateinit var separatorAfterReviewCount: String

    private lateinit var separatorAfterInStock: String

    private lateinit var separatorAfterImageUrl: String

    private lateinit var separatorAfterThumbnailUrl: String

    private lateinit var separatorAfterCreatedAt: String

    private lateinit var separatorAfterUpdatedAt: String

    private lateinit var separatorAfterDiscount: String

    private lateinit var separatorAfterVendor: String

    private lateinit var separatorAfterRegion: String

    private lateinit var separatorAfterLocale: String

    /**
     * Runs once when the class is initialised, so every lateinit field holds a value before the
     * first instance's toString can run.
     */
    init {
      initStrings(false)
    }

    // Fills the string constants through StringDecoder.
    @JvmStatic
    fun initStrings(refresh: Boolean) {
      // With refresh true, a full pass runs first and the assignments below then run a second
      // time, so every field ends up holding the latest decode result either way.
      if (refresh) {
        initStrings(false)
      }
      // Each field gets its own decode call; no assignment depends on another, so their order can
      // change without effect.
      productIdName = StringDecoder.decode("")
      titleName = StringDecoder.decode("")
      descriptionName = StringDecoder.decode("")
      priceName = StringDecoder.decode("")
      currencyName = StringDecoder.decode("")
      weightName = StringDecoder.decode("")
      colorName = StringDecoder.decode("")
      sizeName = StringDecoder.decode("")
      skuName = StringDecoder.decode("")
      brandName = StringDecoder.decode("")
      categoryName = StringDecoder.decode("")
      tagsName = StringDecoder.decode("")
      ratingName = StringDecoder.decode("")
      reviewCountName = StringDecoder.decode("")
      inStockName = StringDecoder.decode("")
      imageUrlName = StringDecoder.decode("")
      thumbnailUrlName = StringDecoder.decode("")
      createdAtName = StringDecoder.decode("")
      updatedAtName = StringDecoder.decode("")
      discountName = StringDecoder.decode("")
      vendorName = StringDecoder.decode("")
      regionName = StringDecoder.decode("")
      localeName = StringDecoder.decode("")
      notesName = StringDecoder.decode("")
      // The prefix and separators are assigned after the name strings, in the same order that
      // toString reads them.
      toStringPrefix = StringDecoder.decode("")
      separatorAfterProductId = StringDecoder.decode("")
      separatorAfterTitle = StringDecoder.decode("")
      separatorAfterDescription = StringDecoder.decode("")
      separatorAfterPrice = StringDecoder.decode("")
      separatorAfterCurrency = StringDecoder.decode("")
      separatorAfterWeight = StringDecoder.decode("")
      separatorAfterColor = StringDecoder.decode("")
      separatorAfterSize = StringDecoder.decode("")
      separatorAfterSku = StringDecoder.decode("")
      separatorAfterBrand = StringDecoder.decode("")
      separatorAfterCategory = StringDecoder.decode("")
      separatorAfterTags = StringDecoder.decode("")
      separatorAfterRating = StringDecoder.decode("")
      separatorAfterReviewCount = StringDecoder.decode("")
      separatorAfterInStock = StringDecoder.decode("")
      separatorAfterImageUrl = StringDecoder.decode("")
      separatorAfterThumbnailUrl = StringDecoder.decode("")
      separatorAfterCreatedAt = StringDecoder.decode("")
      separatorAfterUpdatedAt = StringDecoder.decode("")
      separatorAfterDiscount = StringDecoder.decode("")
      separatorAfterVendor = StringDecoder.decode("")
      separatorAfterRegion = StringDecoder.decode("")
      separatorAfterLocale = StringDecoder.decode("")
    }
  }
}
