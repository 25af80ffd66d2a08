/*
 * Reacts to a context becoming available, chosen by kind. Kind 0 forwards the stored activity and
 * the context to p_2.c. Any other kind reaches the activity's host and calls its d.b.
 */
package androidx.activity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class f_2 implements OnContextAvailableListener {
    public final int a;
    public final p_2 b;

    public f_2(p_2 activity, int kind) {
        this.a = kind;
        this.b = activity;
    }

    @Override
    public final void a(p_2 context) {
        switch (this.a) {
            case 0:
                p_2.c(this.b, context);
                return;
            default:
                // Throws ClassCastException unless b is a y_2 whose a_3.b is an x_2.
                androidx.fragment.app.x_2 host = (androidx.fragment.app.x_2) ((androidx.fragment.app.y_2) this.b).a_3.b;
                host.d.b(host, host, null);
                return;
        }
    }
}
