package types;

/** The factory an MSL context has for a type. */
public interface TypeFactory {
}
