/*
 * Models a typed action whose two inline variants are both nullable. Equality, hashing and a
 * labelled toString cover the type name and both variants. The labels come from lateinit companion
 * strings that the companion init fills through DetailAdapter.decode.
 */
package app.graphql.model

/**
 * A typed action with two optional inline variants.
 */
class NavigationTarget(
  val __typename: String,
  val onPinotNavigateToAppStoreAction: PackageInfo2?,
  val onPinotNavigateToNetflixAppAction: TypenameHolder3?,
  ) {
    override fun hashCode(): Int {
      // Calling hashCode on a nullable property uses Kotlin's Any?.hashCode extension, which
      // yields 0 for null, so a target with neither variant hashes to 31*31*hash(__typename).
      var result = __typename.hashCode()
      result = 31 * result + onPinotNavigateToAppStoreAction.hashCode()
      result = 31 * result + onPinotNavigateToNetflixAppAction.hashCode()
      return result
    }

    /**
     * Compares __typename and then each variant, so two targets with the same type name are
     * unequal when one has a variant set and the other has it null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigationTarget) return false
      if (__typename != other.__typename) return false
      if (onPinotNavigateToAppStoreAction != other.onPinotNavigateToAppStoreAction) return false
      if (onPinotNavigateToNetflixAppAction != other.onPinotNavigateToNetflixAppAction) return false
      return true
    }

    override fun toString(): String = buildString {
      append(toStringPrefix)
      append(__typename)
      append(appStoreLabel)
      append(onPinotNavigateToAppStoreAction)
      append(onNetflixLabel)
      append(onPinotNavigateToNetflixAppAction)
      append(')')
    }

    companion object {
      lateinit var toStringPrefix: String
      lateinit var onNetflixLabel: String
      lateinit var typenameNullMessage: String
      lateinit var appStoreLabel: String
      init { initStrings(false) }

      fun initStrings(force: Boolean) {
        if (force) initStrings(false)
        typenameNullMessage = DetailAdapter.decode("")
        toStringPrefix = DetailAdapter.decode("")
        onNetflixLabel = DetailAdapter.decode("")
        appStoreLabel = DetailAdapter.decode("")
      }
    }
  }
