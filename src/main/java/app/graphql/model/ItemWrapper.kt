/*
 * Pairs a required name with an optional inner value for a fragment result. equals and hashCode
 * compare exactly those two fields, and toString joins them between texts the companion sets when
 * it initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ItemWrapper(val name: String, val inner: TypenameHandle?) : Fragment.Data {
  override fun toString(): String {
    return StringBuilder(prefix).append(this.name).append(separator).append(inner).append(')').toString()
  }

  override fun hashCode(): Int {
    // A null inner adds 0, so the hash is then the name's hash times 31.
    return (this.name.hashCode() * 31 + (inner?.hashCode() ?: 0))
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ItemWrapper -> false
    this.name != other.name -> false
    inner != other.inner -> false
    else -> true
  }

  companion object {
    private lateinit var separator: String

    private lateinit var message: String

    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      prefix = StringDecoder2.decode("")
      message = StringDecoder2.decode("")
      separator = StringDecoder2.decode("")
    }
  }
}
