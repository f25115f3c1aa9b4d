package belnolor

/** The gameplay-session agent, as the leaderboards' logging names it. */
typealias AuthAgentImpl = BelnoLorAgentImpl
