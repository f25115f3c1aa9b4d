/*
 * Same as ImageRepositoryProvider: content and everything it composes see repository as
 * LocalImageRepository, unless a nested provider replaces it.
 */
package images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.LocalImageRepository

/** Makes [repository] the one the remote images in [content] load through. */
@Composable
fun ProvideImageRepository(repository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides repository, content = content)
}
