package com.netflix.mediaclient.service.user

import app.clientlog.LoggingAgent
import app.drm.session.DrmSessionAgent

/** Profile selection on a television; it goes as on other devices. */
class TvSelectProfileWorkflow(
    userAgent: UserAgentImpl,
    profileAgent: DrmSessionAgent,
    loggingAgent: LoggingAgent,
) : SelectProfileWorkflow(userAgent, profileAgent, loggingAgent)
