/*
 * The private constructor allows no instances; the codec is read through the inherited static
 * field.
 */
package app.msl.context;

/** The same holder as {@link MslContextHolder}, under the name the request code reads it by. */
public final class CodecHolder extends MslContextHolder {
    private CodecHolder() {
    }
}
