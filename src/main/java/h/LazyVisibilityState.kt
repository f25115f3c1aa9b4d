package h

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LazyVisibilityState(
    val listState: LazyListState,
    initialKeys: Set<Any>
) {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val eventFlow = events.asSharedFlow()

    // Set of keys already reported; prevents repeated computation/events
    val reportedKeys = LinkedHashSet<Any>()

    // Visibility conditions; when not empty, one of them must hold before a key is reported
    val trackedKeys = initialKeys.toMutableSet()

    // Кэшированные строки сообщений
    companion object {
        private lateinit var initialKeysArgMessage: String

        /**
         * Метод для переинициализации всех кэшированных сообщений
         *
         * @param reinitialize Если true, метод рекурсивно вызывает сам себя с false
         */
        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            initialKeysArgMessage = StringDecoder.decrypt("")
            trackedKeysArgMessage = StringDecoder.decrypt("")
        }

        init {
            initStrings(false)
        }

        private lateinit var trackedKeysArgMessage: String
    }
}
