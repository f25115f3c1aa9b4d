/*
 * Holds one game entry: a numeric id, a details-page type, an entity id, an optional title and an
 * optional list whose items may themselves be null. equals compares all five fields in declaration
 * order. hashCode folds the same five fields with a multiplier of 31, so entries that compare
 * equal share a hash. toString places each field's value after its companion label and ends with
 * ')'.
 */
package app.graphql.model

import app.graphql.types.DetailsPageType

public class GameEntry(
  public val gameId: Int,
  public val detailsPageType: DetailsPageType,
  public val unifiedEntityId: String,
  public val title: String?,
  public val tags: List<DisplayInfo?>?,
) {
  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is GameEntry -> false
    this.gameId != other.gameId -> false
    this.detailsPageType != other.detailsPageType -> false
    this.unifiedEntityId != other.unifiedEntityId -> false
    this.title != other.title -> false
    // Tags compare by list equality, element by element in order, so the same tags in a different
    // order make the entries unequal.
    this.tags != other.tags -> false
    else -> true
  }

  public override fun hashCode(): Int {
    var result = gameId.hashCode()
    result = 31 * result + detailsPageType.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    // A null title or a null tag list adds 0 at its step. The list's own hash covers its elements,
    // including any null ones.
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = buildString {
    append(gameIdPrefix).append(gameId).append(detailsPageTypeLabel).append(detailsPageType).append(unifiedEntityIdLabel).append(unifiedEntityId).append(titleLabel).append(title).append(tagsLabel).append(tags).append(')')
  }

  public companion object {
    internal val gameIdPrefix: String = StringDecoder.decode("")

    internal val detailsPageTypeLabel: String = StringDecoder.decode("")

    internal val unifiedEntityIdLabel: String = StringDecoder.decode("")

    internal val titleLabel: String = StringDecoder.decode("")

    internal val tagsLabel: String = StringDecoder.decode("")

    internal val _detailsPageTypeCheckName: String = StringDecoder.decode("")

    internal val _unifiedEntityIdCheckName: String = StringDecoder.decode("")
  }
}
