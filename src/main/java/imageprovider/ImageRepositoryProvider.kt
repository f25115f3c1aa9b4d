package imageprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.imageloader.ImageRepository

/** The [ImageRepository] that images in the composition load through. */
val LocalImageRepository = staticCompositionLocalOf<ImageRepository> {
    error("no ImageRepository provided")
}

/** Makes [repository] the [LocalImageRepository] of [content]. */
@Composable
fun ImageRepositoryProvider(repository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides repository, content = content)
}
