package app.graphql.model

public data class TrackFeature(
  public val trackId: Int?,
  public val feature: String?,
) {
  override fun toString(): String = "$toStringPrefix$trackId$toStringSeparator$feature)"

  public companion object {
    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    // Loads the text used by toString; force repeats the load once more first.
    public fun initStrings(force: Boolean) {
      if (force) { initStrings(false) }
      toStringSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }
    init {
      initStrings(false)
    }
  }
}
