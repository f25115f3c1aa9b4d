/*
 * Names a handshake scheme; equality is by reference, so code must use the shared constants rather
 * than new instances with the same name.
 */
package handshake;

/** An entity-authentication scheme of the handshake, known by its name. */
public class NullableLongAdapter {
    public static final NullableLongAdapter SYMMETRIC = new NullableLongAdapter(AsymmetricRequestData.decode(""));
    public static final NullableLongAdapter ASYMMETRIC = new NullableLongAdapter(AsymmetricRequestData.decode(""));

    public final String name;

    public NullableLongAdapter(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
