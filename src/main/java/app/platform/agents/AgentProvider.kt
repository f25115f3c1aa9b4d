package app.platform.agents

/**
 * Where agents find one another; users narrow it to the registry they were given.
 */
interface AgentProvider
