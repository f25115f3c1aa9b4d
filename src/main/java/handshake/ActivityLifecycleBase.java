/*
 * Holds one shared scheme constant; the private constructor keeps the class from being
 * instantiated.
 */
package handshake;

/** The scheme of an entity that authenticates with an identity token signed by the app's key. */
public final class ActivityLifecycleBase {
    public static final NullableLongAdapter IDENTITY_TOKEN = new NullableLongAdapter(AsymmetricRequestData.decode(""));

    private ActivityLifecycleBase() {
    }
}
