package app.graphql.model2

// Read and written by app.graphql.adapters.ConfigItemAdapter. Nothing reads this entry of the login
// configuration field by field, so it keeps the fields as they were read, by name.
public data class ConfigItem(
  val fields: Map<String, Any?>,
)
