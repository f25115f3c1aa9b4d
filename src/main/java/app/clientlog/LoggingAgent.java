package app.clientlog;

import com.netflix.mediaclient.service.Agent;

public interface LoggingAgent extends Agent
{
}
