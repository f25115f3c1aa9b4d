/*
 * Collects every Text semantics value in a composed view, walking the unmerged tree depth first,
 * each node before its children, so texts that merging would join still come out one by one.
 */
package com.netflix.mediaclient.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts that [composeView] draws, in semantics order. */
fun shownTexts(composeView: ViewGroup): List<String> {
    // The view's first child is the root that Compose adds, cast to the test interface that
    // exposes its semantics owner.
    val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::walk)
    }
    walk(root)
    return texts
}
