package filters

/** The filter of the unlocked achievements. */
object EntriesMapper
