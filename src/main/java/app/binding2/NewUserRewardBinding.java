/*
 * Binds new_user_reward, a LinearLayout root with two RecyclerViews and a TextView. inflate
 * creates the layout and passes it to bind, which resolves id_rv_new_user_reward,
 * id_rv_new_user_reward2 and notice_text in that order. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout new_user_reward; callers may also build it from views they looked up themselves.
 */
public final class NewUserRewardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvNewUserReward;
    public final RecyclerView rvNewUserReward2;
    /**
     * Filled from R.id.notice_text, not from an id matching the field name, so the two must be
     * kept in step when the layout changes.
     */
    public final TextView tvNewUserBtn;

    /**
     * Stores the views as given with no checks; only bind guarantees that none is null.
     */
    public NewUserRewardBinding(LinearLayout rootView, RecyclerView rvNewUserReward, RecyclerView rvNewUserReward2, TextView tvNewUserBtn) {
        this.rootView = rootView;
        this.rvNewUserReward = rvNewUserReward;
        this.rvNewUserReward2 = rvNewUserReward2;
        this.tvNewUserBtn = tvNewUserBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewUserRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewUserRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.new_user_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NewUserRewardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // If the two RecyclerViews are both missing, only id_rv_new_user_reward appears in the
        // exception, since the first failure ends the block.
        missingId: {
            id = R.id.id_rv_new_user_reward;
            RecyclerView rvNewUserReward = ViewLookup.findChildViewById(id, view);
            if (rvNewUserReward == null) {
                break missingId;
            }
            id = R.id.id_rv_new_user_reward2;
            RecyclerView rvNewUserReward2 = ViewLookup.findChildViewById(id, view);
            if (rvNewUserReward2 == null) {
                break missingId;
            }
            id = R.id.notice_text;
            TextView tvNewUserBtn = ViewLookup.findChildViewById(id, view);
            if (tvNewUserBtn == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new NewUserRewardBinding((LinearLayout) view, rvNewUserReward, rvNewUserReward2, tvNewUserBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
