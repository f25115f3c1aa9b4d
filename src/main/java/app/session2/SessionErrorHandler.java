/*
 * On a failed request it reads the store's current holder, which is null while none has been set.
 */
package app.session2;

/** Called when a request failed: hands back the key sessions the request ran under. */
public final class SessionErrorHandler {
    public final SessionStore store;

    public SessionErrorHandler(SessionStore store) {
        this.store = store;
    }

    public final SessionHolder handle() {
        return store.getSession();
    }
}
