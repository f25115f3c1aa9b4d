/*
 * Wraps a single required name as a fragment result whose equality and hash are exactly those of
 * the name.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class NameData(val name: String) : Fragment.Data {
  override fun hashCode() = name.hashCode()
  override fun toString(): String {
    return StringBuilder(prefix).append(this.name).append(')').toString()
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    other !is NameData -> false
    name != other.name -> false
    else -> true
  }

  companion object {
    private lateinit var prefix: String

    private lateinit var message: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      // With true, the nested false call assigns both fields, then the lines below assign them
      // again, so the recursion goes only one level deep.
      if (flag) {
        initStrings(false)
      }
      message = StringDecoder2.decode("")
      prefix = StringDecoder2.decode("")
    }
  }
}
