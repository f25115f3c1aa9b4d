/*
 * A static volatile slot: a codec set on one thread is seen by readers on other threads; it stays
 * null until setInstance is called.
 */
package app.msl.context;

/** Holds the codec of binary message parts that the session sets up when it starts. */
public class MslContextHolder {
    public static volatile Codec instance;

    public static void setInstance(Codec codec) {
        instance = codec;
    }
}
