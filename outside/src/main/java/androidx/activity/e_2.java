/*
 * Supplies saved state in one of three ways, chosen by the int given at construction. Kind 0
 * passes the owner to p_2.f. Kind 1 repeats y_2.h on the activity's g() until it returns false,
 * sends ON_STOP to the activity's b and returns an empty Bundle. Any other kind returns O_2.Z().
 * The owner is cast to the type its kind expects, so a mismatched pair throws ClassCastException.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public final class e_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public e_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return p_2.f((p_2) this.b);
            case 1:
                androidx.fragment.app.y_2 activity = (androidx.fragment.app.y_2) this.b;
                // The loop has an empty body, so ON_STOP is sent only after y_2.h has returned
                // false.
                do {
                } while (androidx.fragment.app.y_2.h(activity.g(), Lifecycle.State.CREATED));
                activity.b.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                androidx.fragment.app.O_2 owner = (androidx.fragment.app.O_2) this.b;
                return owner.Z();
        }
    }
}
