/*
 * Pairs a type name with a required EdgesPage and gives the pair value equality, hashing and a
 * labelled toString. The labels live in lateinit companion fields that the companion init block
 * fills through DetailAdapter.decode when the class is first loaded.
 */
package app.graphql.model

/**
 * A type name together with its entity connection.
 */
class EntityConnectionHolder(
  val __typename: String,
  val pinotEntityConnection: EdgesPage,
  ) {
    override fun hashCode(): Int {
      // Both properties are non-null, so there is no null guard; the result is 31 *
      // hash(__typename) + hash(connection), wrapping on Int overflow.
      var result = __typename.hashCode()
      result = 31 * result + pinotEntityConnection.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EntityConnectionHolder) return false
      if (__typename != other.__typename) return false
      if (pinotEntityConnection != other.pinotEntityConnection) return false
      return true
    }

    /**
     * Appends the prefix, the type name, the label and the connection's own toString, then closes
     * with ')'.
     */
    override fun toString(): String = buildString {
      append(toStringPrefix)
      append(__typename)
      append(connectionLabel)
      append(pinotEntityConnection)
      append(')')
    }

    companion object {
      lateinit var toStringPrefix: String
      lateinit var typenameNullMessage: String
      lateinit var connectionLabel: String
      lateinit var connectionNullMessage: String
      init { initStrings(false) }

      fun initStrings(force: Boolean) {
        if (force) initStrings(false)
        toStringPrefix = DetailAdapter.decode("")
        typenameNullMessage = DetailAdapter.decode("")
        connectionLabel = DetailAdapter.decode("")
        connectionNullMessage = DetailAdapter.decode("")
      }
    }
  }
