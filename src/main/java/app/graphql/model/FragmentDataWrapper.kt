package app.graphql.model

import com.apollographql.apollo3.api.Fragment

public data class FragmentDataWrapper(
  val data: LinkPreview?,
) : Fragment.Data {
  override fun toString(): String = "$toStringPrefix$data)"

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
