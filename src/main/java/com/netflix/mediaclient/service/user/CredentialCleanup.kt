/*
 * Constructing one does the cleanup. A null token, or one equal to either id, clears the cache;
 * for example, ids "a" and "b" with token "c" keep it.
 */
package com.netflix.mediaclient.service.user

/**
 * Drops the credentials cached for the signed-out user: those of [activeUserId] (the user the requests
 * were sent for) or of [otherUserId], from [store].
 */
class CredentialCleanup(val activeUserId: String?, val otherUserId: String?, store: UserCredentialStore) {
    init {
        val token = store.token
        if (token == null || token == activeUserId || token == otherUserId) {
            store.clearCachedProfile()
        }
    }
}
