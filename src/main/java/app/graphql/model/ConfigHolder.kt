/*
 * Wraps an optional ConfigurationVariant and renders it as prefix, value, then a closing
 * parenthesis.
 */
package app.graphql.model

data class ConfigHolder(
  val handleConfiguration: ConfigurationVariant?,
) {
  override fun toString(): String = StringBuilder(prefix).append(handleConfiguration).append(')').toString()

  companion object {
    lateinit var prefix: String
    init {
      initPrefix()
    }

    @JvmStatic
    fun initPrefix(forceReload: Boolean = false) {
      // With forceReload true the prefix is assigned twice, once by the nested call and again
      // below.
      if (forceReload) initPrefix()
      prefix = StringDecoder.decode("")
    }
  }
}
