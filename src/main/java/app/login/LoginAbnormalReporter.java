/*
 * Fills an AnalyticsEvent with optional source and msg strings and reports it; the two overloads
 * pick which optional values apply through a bit mask.
 */
package app.login;

import app.ui.dispatch3.AnalyticsEvent;

public final class LoginAbnormalReporter {

    public static void reportAbnormal(String type) {
        reportAbnormal$default(type, null, null, 6);
    }

    public static void reportAbnormal(String type, String source, String msg) {
        reportAbnormal$default(type, source, msg, 0);
    }

    public static void reportAbnormal$default(String type, String source, String msg, int mask) {
        // Bit 2 nulls source and bit 4 nulls msg: the one-argument overload passes 6 and drops
        // both, while the three-argument overload passes 0 and keeps them.
        if ((mask & 2) != 0) {
            source = null;
        }
        if ((mask & 4) != 0) {
            msg = null;
        }

        AnalyticsEvent event = androidx.privacysandbox.ads.adservices.java.internal.a_2.h("login_cola_abnormal", "type", type);
        
        // Null values are left out of the event instead of being sent.
        if (source != null) {
            event.putString("source", source);
        }
        
        if (msg != null) {
            // Keeps at most the first 200 characters of msg; shorter messages pass unchanged.
            String truncatedMsg = kotlin.text.StringsKt.take(msg, 200);
            if (truncatedMsg != null) {
                event.putString("msg", truncatedMsg);
            }
        }
        
        event.report();
    }
}
