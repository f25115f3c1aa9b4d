package com.netflix.mediaclient.ui

/**
 * What a Netflix activity hands back, when it finishes, to the flow that started it under its session key.
 */
sealed class NetflixActivityResult {
    /** The activity ended the flow it was shown for. */
    object EndUiFlow : NetflixActivityResult()

    /** The activity finished without setting a result of its own. */
    object EndWithMissingResult : NetflixActivityResult()
}
