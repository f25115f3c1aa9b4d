package app.graphql.model2

import app.graphql.types.Color

// Read and written by app.graphql.adapters.ColorValueAdapter.
public data class ColorValue(
  val color: Color,
  val target: ColorValueTarget?,
)
