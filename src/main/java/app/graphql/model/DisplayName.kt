package app.graphql.model

public data class DisplayName(
  public val displayName: String?,
) {
  override fun toString(): String = "$toStringPrefix$displayName)"

  public companion object {
    private lateinit var toStringPrefix: String

    // Loads the text used by toString; force repeats the load once more first.
    public fun initStrings(force: Boolean) {
      if (force) { initStrings(false) }
      toStringPrefix = DetailAdapter.decode("")
    }
    init {
      initStrings(false)
    }
  }
}
