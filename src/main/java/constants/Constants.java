/*
 * Declares one shared constant, kind, fixed to Kind.DEFAULT.
 */
package constants;

public interface Constants {
    Kind kind = Kind.DEFAULT;
}
