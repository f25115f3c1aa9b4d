package app.graphql.model2

// Read and written by app.graphql.adapters.MultiSectionAdapter.
public data class ConfigSection(
  val id: String,
  val nameAndCount: NameAndCount?,
  val configItem: ConfigItem?,
  val pageInfo: PageInfo?,
)
