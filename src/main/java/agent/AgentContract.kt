package agent

/** What the network agent promises the other agents that look it up as a [ProfileAgent]: it sends their requests. */
interface AgentContract : FindEntryQuery
