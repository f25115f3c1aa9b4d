package app.graphql.model2

// Read and written by app.graphql.adapters.ContainerAdapter2.
public data class ContainerValue(
  val name: String,
  val child: ChildLink?,
  val nullableName: NullableName?,
  val parent: ParentLink?,
)
