package app.drm.session;

import com.netflix.mediaclient.service.Agent;

public interface AuthAgent extends Agent {

}
