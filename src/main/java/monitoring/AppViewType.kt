/*
 * Lists six collector kinds, with no data or behavior of their own.
 */
package monitoring

/** The kinds of performance collector, each of which a trace entry names. */
enum class AppViewType {
    FRAME_RATE,
    CPU,
    BATTERY,
    SYSTEM_MEMORY,
    JVM_MEMORY,
    PROCESS_MEMORY,
}
