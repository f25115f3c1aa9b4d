/*
 * Wraps an optional certification rating as fragment data. Its toString reads a prefix that the
 * companion loads during its own initialization, before any call can reach it.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

// Read and written by app.graphql.model.ObjectWrapperAdapter.
public data class ValueHolderData(
  val certificationRating: CertificationRating?,
) : Fragment.Data {
  override fun toString(): String = "$toStringPrefix$certificationRating)"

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
