/*
 * Keeps the last ping outcome and IM connection state between callbacks, and reports an analytics
 * event when pings keep succeeding while IM stays disconnected.
 */
package app.im;

import app.ui.dispatch3.AnalyticsEvent;
import app.login.LocalUserRepository;

import com.telvilia.net.request.entity.SimpleResultCallback;

public final class PingCallback implements SimpleResultCallback {
    public boolean lastPingSuccess;
    public boolean lastImConnected;

    @Override // com.telvilia.net.request.entity.SimpleResultCallback
    public final void onError(Integer num) {
        // A failed ping resets the streak, so the next success only records state and cannot
        // report.
        this.lastPingSuccess = false;
        this.lastImConnected = IMHolder.connectState.getConnected();
    }

    @Override // com.telvilia.net.request.entity.SimpleResultCallback
    public final void onSuccess() {
        // Report when pings succeed while IM stays disconnected across two checks
        if (this.lastPingSuccess && !this.lastImConnected && !IMHolder.connectState.getConnected()) {
            // Example: a ping succeeds while IM is disconnected, then the next ping succeeds with
            // IM still disconnected, and that second call reports.
            AnalyticsEvent event = new AnalyticsEvent("im_connect_error_ping_suc", 7);
            Number userId = LocalUserRepository.INSTANCE.getCurrentUid();
            if (userId != null) {
                event.putString("id", String.valueOf(userId.longValue()));
            }
            event.report();
        }
        this.lastPingSuccess = true;
        this.lastImConnected = IMHolder.connectState.getConnected();
    }
}
