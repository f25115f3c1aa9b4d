/*
 * Wraps content in a composition-local provider so every remote image inside it loads through
 * repository; an inner provider overrides it for its own content.
 */
package imageprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.LocalImageRepository

/** Makes [repository] the [LocalImageRepository] that the remote images of [content] load through. */
@Composable
fun ImageRepositoryProvider(repository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides repository, content = content)
}
