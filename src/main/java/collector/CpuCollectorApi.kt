package collector

/** A collector that takes its sample when a report is made, in the foreground as in the background. */
interface CpuCollectorApi
