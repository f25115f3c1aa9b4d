/*
 * Holds an optional url and key with data-class equality and hashing over both. Its toString
 * prints a missing value as "null" and uses texts the companion sets on initialization.
 */
package app.graphql.model

data class UrlKeyPair(val url: String?, val key: String?) {
  override fun toString(): String {
    return StringBuilder(prefix).append(url).append(keyLabel).append(key).append(')').toString()
  }

  companion object {
    private lateinit var keyLabel: String

    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      keyLabel = StringDecoder2.decode("")
      prefix = StringDecoder2.decode("")
    }
  }
}
