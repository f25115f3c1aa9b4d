package filters

/** The filter of the locked achievements. */
object EntryFilters
