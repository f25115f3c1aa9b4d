package app.graphql.model

public data class RecordId(
  val id: String,
) {
  override fun toString(): String = "$toStringPrefix$id)"

  public companion object {
    private lateinit var idParamName: String

    private lateinit var toStringPrefix: String

    // Loads the text used by this class; force repeats the load once more first.
    public fun initStrings(force: Boolean) {
      if (force) { initStrings(false) }
      idParamName = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }
    init {
      initStrings(false)
    }
  }
}
