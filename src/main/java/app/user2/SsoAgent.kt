package app.user2

import com.netflix.mediaclient.service.Agent

/**
 * The agent that keeps the account's synced settings; found in the registry by this type.
 */
interface SsoAgent : Agent
