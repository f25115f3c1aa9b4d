package app.msl.settings;

/** The settings an MSL context has when it is built without any. */
public class DefaultSettings implements MslSettings {
}
