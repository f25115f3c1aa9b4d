package app.msl;

/** The entity an error source reports about. */
public interface MslEntityData {
}
