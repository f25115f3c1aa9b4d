package app.msl.context;

/** Why an MSL context is asked for its entity-authentication data. */
public interface EntityAuthReason {
}
