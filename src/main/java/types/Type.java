package types;

/** A type an MSL context knows by name. */
public interface Type {
}
