package app.profile

/** The GUID and name of the account's primary profile, as a profile list reports it. */
data class CredentialsToken(val guid: String?, val name: String?)
