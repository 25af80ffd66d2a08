// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served here:
// the session holder. The app's own session type (app.perfsession.SessionInfo) is handed to it;
// no session is logged here.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Logs the gauge metadata of a session; nothing is logged here. */
    public static void b(SessionManager manager, Context appContext, Object session) {
    }
}
