package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * How a screen's render session ended.
 */
enum class RenderCompletionReason {
    /** The screen showed what it was for. */
    SUCCESS,

    /** The render was called off before it completed. */
    CANCELED,

    /** Another render session started before this one ended. */
    Interrupted,

    /** The user left the screen. */
    NAVIGATED_AWAY,

    /** The screen launched another one. */
    LAUNCH_REQUEST,

    /** The screen failed to show what it was for. */
    FAILED,
}
