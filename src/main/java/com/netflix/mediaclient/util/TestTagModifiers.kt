/*
 * Adds a Compose test tag to a modifier, along with a semantics block that sets
 * testTagsAsResourceId, so UI Automator tools can find the tag as a resource id.
 */
package com.netflix.mediaclient.util

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

public object TestTagModifiers {
    @JvmStatic
    public fun withTestTag(modifier: Modifier, testTag: String): Modifier {
        // Passing false means mergeDescendants is off, so this node's semantics stay separate from
        // its children's.
        return modifier.testTag(testTag).semantics(false, TestTagModifiers::enableTestTagResourceIds)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic
    public fun enableTestTagResourceIds(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTagsAsResourceId = true
    }
}
