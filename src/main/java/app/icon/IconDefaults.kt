/*
 * DefaultSize and Regular both resolve to STANDARD, so they are the same constant.
 */
package app.icon

/** The icon sizes buttons and rows draw their icons at. */
object IconDefaults {
    val DefaultSize: EntriesMapper = EntriesMapper.DEFAULT
    val Regular: EntriesMapper = EntriesMapper.STANDARD
    val Small: EntriesMapper = EntriesMapper.SMALL
}
