package com.netflix.imageloader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import images.LocalImageRepository

/** The picture at [url], loaded from the provided [ImageRepository]; [placeholder] until it is there or if it fails. */
@Composable
fun RemoteImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    val repository = LocalImageRepository.current
    val result by produceState<Result<ImageBitmap>?>(null, url, repository) { produceBitmap(url, repository) }
    val bitmap = result?.getOrNull()
    if (bitmap != null) {
        Image(bitmap, contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier) { placeholder() }
    }
}
