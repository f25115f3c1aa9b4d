package app.drm.session;

import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;

import app.network.StatusBase;

public interface AuthAgent extends Agent {

    /** The status an MSL error maps to, or null when it maps to none. */
    StatusBase mapError(MslErrorException e);
}
