package app.graphql.model2

import app.graphql.types.ChoiceValue
import app.graphql.types.EnumTypeHolderB

// Read and written by app.graphql.adapters.ConfigDataAdapter.
public data class ConfigData(
  val optionBlock: OptionBlock?,
  val optionGroup: OptionGroup?,
  val choiceValue: ChoiceValue?,
  val enumTypeHolder: EnumTypeHolderB?,
  val flag1: Boolean?,
  val flag2: Boolean?,
  val flag3: Boolean?,
  val flag4: Boolean?,
) {
  // The settings block (optionBlock), as the DRM device-auth agent reads it.
  val settings: OptionBlock? get() = optionBlock

  // Whether the legacy gamer id and token may be handed to the game (the third flag; off by default).
  fun isLegacyAccessAllowed(): Boolean? = flag3

  // Whether player attribution is on (the fourth flag; off in the default config), as the telemetry store reads it.
  fun playerAttributionEnabled(): Boolean? = flag4
}
