package app.graphql.model2

// Read and written by app.graphql.adapters.ExtraInfoAdapter: the server's version of a slot (its snapshot
// name, base64 data and timestamp value).
public data class ProfileImage(
  val variant: Variant?,
) {
  public data class Variant(
    val name: String?,
    val payload: SlotVersion.Metadata?,
    val `value`: Any?,
  )
}
