/*
 * Holds the optional profile-switch result of a mutation and prints it after a companion prefix
 * that initStrings sets during companion initialization.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

public data class ProfileSwitchData(
  val ngpProfileSwitch: ItemValue?,
) : Mutation.Data {
  override fun toString(): String = "$toStringPrefix$ngpProfileSwitch)"

  public companion object {
    internal lateinit var toStringPrefix: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
