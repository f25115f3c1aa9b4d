package app.graphql.model2

// The profile image of FragmentB2, read and written by app.graphql.adapters.ExtraInfoAdapter. The schema's other fields stay unknown (their names are blanked); the type name tells the object's kind.
// In the slot operation's answer it carries the server's version of a slot (its snapshot name, base64
// data and timestamp value) as its variant.
public data class ProfileImage(
  val __typename: String,
  val variant: Variant? = null,
) {
  public data class Variant(
    val name: String?,
    val payload: SlotVersion.Metadata?,
    val `value`: Any?,
  ) {
    internal companion object {
      private val NAME = StringDecoder.decode("")
      private val PAYLOAD = StringDecoder.decode("")
      private val BASE64_DATA = StringDecoder.decode("")
      private val VALUE = StringDecoder.decode("")

      fun of(map: Map<String, Any?>?): Variant? = map?.let {
        Variant(it.text(NAME), it.obj(PAYLOAD)?.let { p -> SlotVersion.Metadata(p.text(BASE64_DATA)) }, it[VALUE])
      }

      fun map(variant: Variant?): Map<String, Any?>? = variant?.let {
        mapOf(NAME to it.name, PAYLOAD to it.payload?.let { p -> mapOf(BASE64_DATA to p.base64Data) }, VALUE to it.value)
      }
    }
  }
}
