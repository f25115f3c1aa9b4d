/*
 * Holds the host's platform for the logging layer and hands out its logger and error reporter,
 * falling back to silent ones while none is set. setPlatform is package-private, so it is reached
 * from this package, as Logger.start does. It also numbers events from one shared counter and
 * reads the wall clock; source and schema are fixed.
 */
package com.netflix.cl;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What the client-logging layer needs from its host: a local logger, an error reporter,
 * event sequence numbers and the clock. The host hands its {@link PlatformImpl} to {@link Logger#start}.
 */
public final class Platform {

    /** Where the events come from. */
    public enum LoggingSource {
        sdk
    }

    /** The schema the events follow. */
    public enum LoggingSchema {
        game
    }

    public interface LocalLogger {
        boolean isDebug();

        void debug(String message);

        void error(String message);

        void debug(String message, Object... args);

        void error(String message, Object... args);
    }

    public interface ErrorReporter {
        void logHandledException(String message);

        void logHandledException(String message, Throwable t);
    }

    public interface PlatformImpl {
        LocalLogger getLocalLogger();

        ErrorReporter getErrorReporter();
    }

    /**
     * Volatile, so a platform set on one thread is seen by readers on the others.
     */
    private static volatile PlatformImpl platform;

    /**
     * Shared by every event in the process and never reset, so numbers keep rising across
     * envelopes.
     */
    private static final AtomicLong sequence = new AtomicLong(0L);

    /**
     * Used until a platform supplies a logger; every call does nothing, and isDebug answers false.
     */
    private static final LocalLogger silentLogger = new LocalLogger() {
        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public void debug(String message) {
        }

        @Override
        public void error(String message) {
        }

        @Override
        public void debug(String message, Object... args) {
        }

        @Override
        public void error(String message, Object... args) {
        }
    };

    private static final ErrorReporter silentReporter = new ErrorReporter() {
        @Override
        public void logHandledException(String message) {
        }

        @Override
        public void logHandledException(String message, Throwable t) {
        }
    };

    private Platform() {
    }

    static void setPlatform(PlatformImpl impl) {
        platform = impl;
    }

    /**
     * Null until the host's platform has been set.
     */
    public static PlatformImpl getPlatform() {
        return platform;
    }

    /** The host's logger; a silent one until the host has started the logger. */
    public static LocalLogger getLocalLogger() {
        // Read once into a local, so a concurrent setPlatform cannot change it between the null
        // check and the call.
        PlatformImpl impl = platform;
        LocalLogger logger = impl == null ? null : impl.getLocalLogger();
        return logger == null ? silentLogger : logger;
    }

    public static ErrorReporter getErrorReporter() {
        PlatformImpl impl = platform;
        // A platform that returns no reporter also gets the silent one.
        ErrorReporter reporter = impl == null ? null : impl.getErrorReporter();
        return reporter == null ? silentReporter : reporter;
    }

    /** Next event sequence number, from 1. */
    public static long getSequence() {
        return sequence.incrementAndGet();
    }

    public static long getCurrentTimeInMs() {
        return System.currentTimeMillis();
    }

    public static LoggingSource getLoggingSource() {
        return LoggingSource.sdk;
    }

    public static LoggingSchema getLoggingSchema() {
        return LoggingSchema.game;
    }
}
