package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout couple_upgrade_apply; bind fails with the id of the first missing view.
 */
public final class CoupleUpgradeApplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnAccept;
    public final TextView btnDecline;

    public CoupleUpgradeApplyBinding(ConstraintLayout rootView, TextView btnAccept, TextView btnDecline) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoupleUpgradeApplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.couple_upgrade_apply, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoupleUpgradeApplyBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_accept;
            TextView btnAccept = ViewLookup.findChildViewById(id, view);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.btn_decline;
            TextView btnDecline = ViewLookup.findChildViewById(id, view);
            if (btnDecline == null) {
                break missingId;
            }
            return new CoupleUpgradeApplyBinding((ConstraintLayout) view, btnAccept, btnDecline);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
