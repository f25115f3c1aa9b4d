package app.platform.agents

/** The platform's API agent is the agent written as [LoginWorkflow]. */
typealias ApiAgent = LoginWorkflow
