/*
 * A listener registered on Logger.INSTANCE pushes each NavigationLevel session onto a static list
 * when it starts and removes it when it ends. getCurrentNavigationLevel reads the last element of
 * that list. Levels started before initListener runs are never seen. Every access to the list
 * locks on the class object, the same lock the synchronized static methods use.
 */
package com.netflix.cl.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the navigation-level sessions that are open; the current level is the one started last.
 */
public final class NavigationLevelCollector {

    private static final List<NavigationLevel> openLevels = new ArrayList<>();

    private static SessionListener listener;

    private NavigationLevelCollector() {
    }

    /** Registers the collector with the logger, once. */
    public static synchronized void initListener() {
        // Without this guard, a second call would register another listener and add each level
        // twice.
        if (listener != null) {
            return;
        }
        listener = new SessionListener() {
            @Override
            public void onStartSession(Session session) {
                if (session instanceof NavigationLevel) {
                    synchronized (NavigationLevelCollector.class) {
                        openLevels.add((NavigationLevel) session);
                    }
                }
            }

            @Override
            public void onEndSession(Session session, SessionEnded sessionEnded) {
                if (session instanceof NavigationLevel) {
                    synchronized (NavigationLevelCollector.class) {
                        // Removes by equality wherever the level sits, so ending a level below the
                        // top leaves the top as current.
                        openLevels.remove(session);
                    }
                }
            }
        };
        Logger.INSTANCE.addSessionListeners(listener);
    }

    public static synchronized NavigationLevel getCurrentNavigationLevel() {
        return openLevels.isEmpty() ? null : openLevels.get(openLevels.size() - 1);
    }
}
