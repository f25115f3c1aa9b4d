package images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.imageloader.ImageRepository

/** The repository that remote images in the composition load from. */
val LocalImageRepository = staticCompositionLocalOf<ImageRepository> { error("No image repository provided") }

/** Makes [repository] the one the remote images in [content] load from. */
@Composable
fun ProvideImageRepository(repository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides repository, content = content)
}
