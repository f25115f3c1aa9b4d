package app.handle.status

/** Why the handle store could not do its work, as the error events report it. */
enum class ErrorCode {
    /** The handles kept in the preferences could not be read back. */
    LOAD_FAILED,
}
