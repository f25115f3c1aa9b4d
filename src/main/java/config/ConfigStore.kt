/*
 * Holds the current PlatformConfig in one volatile field, so a new configuration assigned on any
 * thread is seen whole by later readers.
 */
package config

/**
 * Holds the platform's current configuration; replaced as a whole when a new one arrives.
 */
class ConfigStore {
    /**
     * Starts with every part null, which leaves all features on.
     */
    @Volatile
    var currentConfig: PlatformConfig = PlatformConfig()
}

/** The platform's configuration; a part that is null was not given, and its features stay on. */
data class PlatformConfig(
    val authConfig: AuthConfig? = null,
)

/** Sign-in settings: each switch, when true, turns its feature off. */
data class AuthConfig(
    val disableSso: Boolean? = null,
    val disableSharedLogout: Boolean? = null,
)
