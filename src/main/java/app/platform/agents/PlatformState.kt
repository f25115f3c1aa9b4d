package app.platform.agents

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/**
 * How the platform start ended, and the agent that failed it, if one did.
 */
class PlatformState(val status: Status, val agent: Agent?)
