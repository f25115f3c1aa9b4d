/*
 * Pairs a GraphQL type name with a TitledFragmentData and renders both between labels set when the
 * companion is first initialized.
 */
package app.graphql.model

data class EntityRef(
  val __typename: String,
  val entity: TitledFragmentData,
) {
  /**
   * Output is labelHeader, the type name, labelSeparator, the entity's own toString, then ')'.
   */
  override fun toString(): String = buildString {
    append(labelHeader).append(__typename).append(labelSeparator).append(entity).append(')')
  }

  companion object {
    lateinit var labelTypeName: String
    lateinit var labelHeader: String
    lateinit var labelSeparator: String
    lateinit var labelEntity: String

    init {
      initLabels()
    }

    @JvmStatic
    fun initLabels(forceReload: Boolean = false) {
      if (forceReload) initLabels()
      labelHeader = StringDecoder.decode("")
      labelSeparator = StringDecoder.decode("")
      labelEntity = StringDecoder.decode("")
      labelTypeName = StringDecoder.decode("")
    }
  }
}
