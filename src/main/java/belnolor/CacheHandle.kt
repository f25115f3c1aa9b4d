package belnolor

/** The gameplay-session agent, as the platform's factory and most callers name it. */
typealias CacheHandle = BelnoLorAgentImpl
