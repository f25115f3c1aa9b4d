/*
 * Holds the non-null list of stat values a mutation returns and prints it after a prefix set by
 * initStrings during companion initialization.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

public data class SubmitStatValuesData(
  val statValues: List<StatValue>,
) : Mutation.Data {
  override fun toString(): String =
      "$toStringPrefix$statValues)"

  public companion object {
    internal lateinit var toStringPrefix: String

    internal lateinit var nullStatValuesMessage: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        // A true caseDown only adds a preceding pass with false.
        initStrings(false)
      }
      toStringPrefix = StringDecoder.decode("")
      nullStatValuesMessage = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
