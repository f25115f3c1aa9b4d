/*
 * Offers the test-tag call both as a Modifier extension and as a plain function that takes the
 * modifier first.
 */
@file:JvmName("TestTagExtensions")

package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier

/** [TestTagModifiers.withTestTag] in the forms the screens call it: on a modifier, and with the modifier first. */
@JvmName("withTestTagOn")
fun Modifier.withTestTag(testTag: String): Modifier = TestTagModifiers.withTestTag(this, testTag)

/**
 * Both functions compile to a static method taking (Modifier, String), so the extension is renamed
 * withTestTagOn on the JVM to avoid a clash.
 */
fun withTestTag(modifier: Modifier, testTag: String): Modifier = TestTagModifiers.withTestTag(modifier, testTag)
