/*
 * Holds a type name, an entity id and an optional game node, with value-based equality, and prints
 * itself using labels decoded when the companion object loads.
 */
package app.graphql.model

class GameEntityRef(
  public val __typename: String, 
  public val unifiedEntityId: String, 
  public val onGame: GameNode2?, 
) {
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    // Fields combine as result = 31 * result + fieldHash, and a null onGame adds 0; for example,
    // hashes 2 and 5 with onGame null give (31*2+5)*31 = 2077, and overflow wraps.
    result = 31 * result + (onGame?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is GameEntityRef) return false

    if (__typename != other.__typename) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (onGame != other.onGame) return false
    return true
  }

  public override fun toString(): String = buildString {
    append(PREFIX)
    append(__typename)
    append(UNIFIED_ENTITY_ID_LABEL)
    append(unifiedEntityId)
    append(ON_GAME_LABEL)
    append(onGame)
    append(")")
  }

  public companion object {
    public lateinit var TYPENAME_CHECK_LABEL: String

    public lateinit var UNIFIED_ENTITY_ID_CHECK_LABEL: String

    private lateinit var UNIFIED_ENTITY_ID_LABEL: String

    private lateinit var ON_GAME_LABEL: String

    private lateinit var PREFIX: String

    init {
      initStrings()
    }

    // Decodes the label strings of this class.
    @JvmStatic
    public fun initStrings(enforce: Boolean = false) {
      // With enforce true, the nested call, which uses the default false, decodes every label
      // once, and the lines below decode them again.
      if (enforce) {
        initStrings()
      }
      PREFIX = DetailAdapter.decode("")
      ON_GAME_LABEL = DetailAdapter.decode("")
      UNIFIED_ENTITY_ID_CHECK_LABEL = DetailAdapter.decode("")
      UNIFIED_ENTITY_ID_LABEL = DetailAdapter.decode("")
      TYPENAME_CHECK_LABEL = DetailAdapter.decode("")
    }
  }
}
