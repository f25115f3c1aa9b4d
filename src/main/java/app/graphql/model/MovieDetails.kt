/*
 * Holds twelve nullable movie fields as an Apollo fragment and prints them between labels that are
 * loaded into the companion when it is first initialized.
 */
package app.graphql.model

import app.graphql.types.EnumHolder
import com.apollographql.apollo3.api.Fragment

/**
 * The lists are typed List<*>, so toString prints each element with its own toString.
 */
data class MovieDetails(
  val lineUp: TextEvidence?,
  val sortKey: EnumHolder?,
  val text: String?,
  val members: List<*>?,
  val content: String?,
  val formValue: Int?,
  val tagLine: Tagline?,
  val poster: Caption?,
  val plan: GamePlayConfig?,
  val topics: List<*>?,
  val directors: List<*>?,
  val writers: List<*>?,
) : Fragment.Data {
  /**
   * Separators are paired with fields by position, not by letter: members follows sepI, formValue
   * sepJ, tagLine sepK and topics sepH. Adding a field means adding a label both here and in
   * initLabels.
   */
  override fun toString(): String = buildString {
    append(header).append(lineUp)
    append(sepA).append(sortKey)
    append(sepB).append(text)
    append(sepI).append(members)
    append(sepC).append(content)
    append(sepJ).append(formValue)
    append(sepK).append(tagLine)
    append(sepD).append(poster)
    append(sepE).append(plan)
    append(sepH).append(topics)
    append(sepF).append(directors)
    append(sepG).append(writers)
    append(')')
  }

  companion object {
    lateinit var header: String
    lateinit var sepA: String
    lateinit var sepB: String
    lateinit var sepC: String
    lateinit var sepD: String
    lateinit var sepE: String
    lateinit var sepF: String
    lateinit var sepG: String
    lateinit var sepH: String
    lateinit var sepI: String
    lateinit var sepJ: String
    lateinit var sepK: String

    init {
      initLabels()
    }

    @JvmStatic
    fun initLabels(forceReload: Boolean = false) {
      if (forceReload) initLabels()
      header = StringDecoder.decode("")
      sepA = StringDecoder.decode("")
      sepB = StringDecoder.decode("")
      sepC = StringDecoder.decode("")
      sepD = StringDecoder.decode("")
      sepE = StringDecoder.decode("")
      sepF = StringDecoder.decode("")
      sepG = StringDecoder.decode("")
      sepH = StringDecoder.decode("")
      sepI = StringDecoder.decode("")
      sepJ = StringDecoder.decode("")
      sepK = StringDecoder.decode("")
    }
  }
}
