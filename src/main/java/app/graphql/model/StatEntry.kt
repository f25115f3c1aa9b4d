/*
 * Holds one stat's definition name together with its own value and its aggregated value. Equality,
 * hashing and toString are written out by hand over all three. The label strings for toString sit
 * in lateinit companion fields set by the companion init through DetailAdapter.decode.
 */
package app.graphql.model

/**
 * A named stat with its own value and its aggregated value.
 */
class StatEntry(
  val statDefinitionName: String,
  val statValue: Int,
  val aggregatedStatValue: Int,
  ) {
    override fun hashCode(): Int {
      // Int.hashCode returns the value itself, so for a name hash h, statValue 2 and aggregated
      // value 5 the result is 31*(31*h + 2) + 5, wrapping on overflow.
      var result = statDefinitionName.hashCode()
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    /**
     * Both Int values are compared directly, so entries with the same name but different counts
     * are distinct.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StatEntry) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun toString(): String = buildString {
      append(toStringPrefix)
      append(statDefinitionName)
      append(statValueLabel)
      append(statValue)
      append(aggregatedLabel)
      append(aggregatedStatValue)
      append(')')
    }

    companion object {
      lateinit var statNameNullMessage: String
      lateinit var statValueLabel: String
      lateinit var toStringPrefix: String
      lateinit var aggregatedLabel: String
      init { initStrings(false) }

      fun initStrings(force: Boolean) {
        if (force) initStrings(false)
        statNameNullMessage = DetailAdapter.decode("")
        statValueLabel = DetailAdapter.decode("")
        toStringPrefix = DetailAdapter.decode("")
        aggregatedLabel = DetailAdapter.decode("")
      }
    }
  }
