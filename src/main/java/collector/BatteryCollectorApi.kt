package collector

/** A collector that takes a first sample as soon as it is reset, so that every report has a reading from its start. */
interface BatteryCollectorApi
