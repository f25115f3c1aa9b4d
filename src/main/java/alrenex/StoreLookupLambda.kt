/*
 * Coroutine body that writes the key into the store slot given by the entry's game id and slot
 * key.
 */
package alrenex

import kotlinx.coroutines.CoroutineScope

internal class StoreLookupLambda(
    private val entry: FragmentAAdapter,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        entry.store.updateSlot(entry.gameId, entry.slotKey, key)
    }
}
