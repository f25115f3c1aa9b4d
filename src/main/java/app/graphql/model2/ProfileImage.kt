package app.graphql.model2

// The profile image of FragmentB2, read and written by app.graphql.adapters.ExtraInfoAdapter. The schema's other fields stay unknown (their names are blanked); the type name tells the object's kind.
public data class ProfileImage(
  val __typename: String,
)
