/*
 * Wraps an optional KeyUrlEntry as fragment data and renders it as prefix, entry, then a closing
 * parenthesis.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class MovieHolder(
  val keyUrlEntry: KeyUrlEntry?,
) : Fragment.Data {
  override fun toString(): String = StringBuilder(prefix).append(keyUrlEntry).append(')').toString()

  companion object {
    lateinit var prefix: String
    // Runs on first use of the companion, so prefix is set before toString reads it.
    init {
      initPrefix()
    }

    @JvmStatic
    fun initPrefix(forceReload: Boolean = false) {
      if (forceReload) initPrefix()
      prefix = StringDecoder.decode("")
    }
  }
}
