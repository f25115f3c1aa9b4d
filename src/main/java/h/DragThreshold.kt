package h

/** A visibility condition of a [LazyVisibilityState]: an item counts as seen once this [fraction] of it is in view. */
data class DragThreshold(val fraction: Float)
