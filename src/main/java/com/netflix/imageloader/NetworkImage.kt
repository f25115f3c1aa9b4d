/*
 * NetworkImage turns a URL into a load state with produceState and draws one of three states:
 * placeholder, image or failure. RemoteImage calls it without placeholder or failure slots.
 * Loading runs only when a repository is present and restarts whenever imageUrl or the repository
 * changes.
 */
package com.netflix.imageloader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/** The [ImageRepository] the image composables below load through; screens provide it around their content. */
val LocalImageRepository: ProvidableCompositionLocal<ImageRepository?> = staticCompositionLocalOf { null }

/**
 * Loads [imageUrl] through [LocalImageRepository] and draws it; [placeholder] shows while it loads
 * (or when no repository is provided), [failure] when the load failed.
 */
@Composable
fun NetworkImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: (@Composable BoxScope.() -> Unit)? = null,
    failure: (@Composable BoxScope.(Throwable) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val repository = LocalImageRepository.current
    // produceState keeps its value across key changes, so after a URL change the previous result
    // stays on screen until the new load sets a value.
    val result by produceState<Result<ImageBitmap>?>(null, imageUrl, repository) {
        if (repository != null) produceBitmap(imageUrl, repository)
    }
    // Copied into a local because a delegated property cannot be smart-cast; the branches below
    // rely on it being non-null.
    val loaded = result
    when {
        // With no placeholder, an empty Box still takes the modifier.
        loaded == null -> Box(modifier) { placeholder?.invoke(this) }
        // exceptionOrNull is non-null whenever isSuccess is false, so the !! in the failure branch
        // cannot throw.
        loaded.isSuccess -> Image(loaded.getOrThrow(), contentDescription, modifier, alignment, contentScale)
        else -> Box(modifier) { failure?.invoke(this, loaded.exceptionOrNull()!!) }
    }
}

/** [NetworkImage] without placeholder or failure content. */
@Composable
fun RemoteImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) = NetworkImage(imageUrl, modifier, contentDescription, alignment = alignment, contentScale = contentScale)
