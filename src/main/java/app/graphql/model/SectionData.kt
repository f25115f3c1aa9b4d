/*
 * Holds a section's typename and an optional treatment fragment; equality, hashing and text form
 * all use both values.
 */
package app.graphql.model

import app.core.StringDecoder.decode

/**
 * Section with its typename and an optional treatment fragment.
 */
class SectionData(
  val __typename: String,
  val pinotMultiHeadlineSectionTreatmentFragment: DetailsData?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SectionData) return false

    if (__typename != other.__typename) return false
    if (pinotMultiHeadlineSectionTreatmentFragment != other.pinotMultiHeadlineSectionTreatmentFragment) return false

    return true
  }

  /**
   * The nullable fragment goes through Kotlin's Any?.hashCode, so a null fragment adds 0 and the
   * hash is just typename.hashCode() * 31.
   */
  override fun hashCode(): Int =
    __typename.hashCode() * 31 + pinotMultiHeadlineSectionTreatmentFragment.hashCode()

  /**
   * Yields the prefix, the typename, the suffix, then the fragment's own toString or the text
   * null, closed by ')'.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(__typename).append(toStringSuffix).append(pinotMultiHeadlineSectionTreatmentFragment).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var toStringSuffix: String
    private lateinit var nullMessageTypename: String

    // Decodes the strings when the companion first loads, before any toString can read the
    // lateinit fields.
    init {
      initStrings()
    }
    @JvmStatic
    fun initStrings(format: Boolean = false) {
      if (format) initStrings()

      toStringPrefix = decode("")
      toStringSuffix = decode("")
      nullMessageTypename = decode("")
    }
  }
}
