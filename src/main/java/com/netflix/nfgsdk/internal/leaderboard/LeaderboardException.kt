package com.netflix.nfgsdk.internal.leaderboard

/** A leaderboard request that failed: what was asked, and why. */
class LeaderboardException(message: String, cause: Throwable?) : Exception(message, cause)
