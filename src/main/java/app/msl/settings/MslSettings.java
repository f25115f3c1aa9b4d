package app.msl.settings;

/** The settings of a client's MSL context. */
public interface MslSettings {
}
