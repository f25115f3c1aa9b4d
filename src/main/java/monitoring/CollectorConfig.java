package monitoring;

/** The settings a collector runs under; each time a collector takes its samples it is handed here. */
public interface CollectorConfig {
    /** Hears that a collector of [type] is taking its samples; the default settings accept every collector. */
    default void validateCollector(AppViewType type) {
    }
}
