/*
 * Dialog tied to an AuthOwner, shown over a fragment activity with a fixed theme resource id.
 */
package app.login2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class AuthDialog extends Dialog {

    public final AuthOwner owner;

    public AuthDialog(AuthOwner owner, FragmentActivity activity) {
        super(activity, 2131952486);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        // Throws NullPointerException if owner is null, before the default back handling runs.
        owner.getClass();
        super.onBackPressed();
    }
}
