/*
 * Carries one certification rating as all-nullable fields, plus a toString built from label
 * strings held in the companion. The companion's init block fills every label when the companion
 * is first initialized, which happens before toString can read them, so the lateinit fields are
 * set by then. initStrings can be called again to reload them.
 */
package app.graphql.model

/**
 * data structure to represent certification rating
 */
public data class CertificationRating(
  val certificationValue: String?,
  val certificationRatingId: Int?,
  val boardId: Int?,
  val boardName: String?,
  val i18nRating: String?,
  val maturityLevel: Int?,
  val reasons: List<IconText?>?,
  val maturityDescription: String?,
  val shortDescription: String?,
) {
  /**
   * Fields are joined in a fixed order, and null values print as null through the string
   * templates. The reasons list prints through List's own toString, and the text ends with a
   * closing parenthesis.
   */
  override fun toString(): String = "$toStringHead$certificationValue" +
    "$certificationRatingIdLabel$certificationRatingId" +
    "$boardIdLabel$boardId" +
    "$boardNameLabel$boardName" +
    "$i18nRatingLabel$i18nRating" +
    "$maturityLevelLabel$maturityLevel" +
    "$reasonsLabel$reasons" +
    "$maturityDescriptionLabel$maturityDescription" +
    "$shortDescriptionLabel$shortDescription)"

  public companion object {
    private lateinit var certificationRatingIdLabel: String

    private lateinit var boardIdLabel: String

    private lateinit var boardNameLabel: String

    private lateinit var i18nRatingLabel: String

    private lateinit var maturityLevelLabel: String

    private lateinit var reasonsLabel: String

    private lateinit var maturityDescriptionLabel: String

    private lateinit var shortDescriptionLabel: String

    private lateinit var toStringHead: String
    init {
      initStrings(false)
    }
    // Loads the text used by toString; force repeats the load once more first.
    public fun initStrings(force: Boolean) {
      // A forced call first runs one plain load and then assigns the same nine fields again, so
      // the end state matches a plain call.
      if (force) { initStrings(false) }
      reasonsLabel = DetailAdapter.decode("")
      certificationRatingIdLabel = DetailAdapter.decode("")
      i18nRatingLabel = DetailAdapter.decode("")
      boardIdLabel = DetailAdapter.decode("")
      boardNameLabel = DetailAdapter.decode("")
      shortDescriptionLabel = DetailAdapter.decode("")
      maturityLevelLabel = DetailAdapter.decode("")
      maturityDescriptionLabel = DetailAdapter.decode("")
      toStringHead = DetailAdapter.decode("")
    }
  }
}
