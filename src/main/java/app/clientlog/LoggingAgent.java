package app.clientlog;

import com.netflix.mediaclient.service.Agent;

public interface LoggingAgent extends Agent
{
    /** Sends what the client logger holds and uploads the cache. */
    void flushLogs();
}
