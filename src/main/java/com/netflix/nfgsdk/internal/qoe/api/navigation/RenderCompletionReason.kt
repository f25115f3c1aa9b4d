package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * How a screen's render session ended.
 */
enum class RenderCompletionReason {
    /** Another render session started before this one ended. */
    Interrupted,

    /** The user left the screen. */
    NAVIGATED_AWAY,

    /** The screen launched another one. */
    LAUNCH_REQUEST,

    /** The screen failed to show what it was for. */
    FAILED,
}
