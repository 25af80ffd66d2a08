/*
 * Binds the family_credit layout: a ConstraintLayout root holding three RecyclerViews and three
 * TextViews. The inflate overloads create the tree and pass it to bind, which resolves the three
 * lists first and the three texts after them, stopping at the first id that is absent. The
 * constructor runs only once all six are found. Because the constructor takes plain references
 * with no checks, a binding built by hand may hold nulls, whereas one produced by bind never does
 * for its child fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.TextView;

/**
 * Binds the views of layout family_credit for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyCreditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rewardRecyclerView;
    public final RecyclerView familyTaskRecyclerView;
    public final RecyclerView userTaskRecyclerView;
    public final TextView totalPointText;
    public final TextView familyPointText;
    public final TextView userPointText;

    /**
     * Assignment order differs from parameter order but has no effect, since each field is set
     * exactly once from its own parameter; what callers must match is the parameter order, which
     * bind follows.
     */
    public FamilyCreditBinding(ConstraintLayout rootView, RecyclerView rewardRecyclerView, RecyclerView familyTaskRecyclerView, RecyclerView userTaskRecyclerView, TextView totalPointText, TextView familyPointText, TextView userPointText) {
        this.totalPointText = totalPointText;
        this.familyPointText = familyPointText;
        this.userPointText = userPointText;
        this.rootView = rootView;
        this.rewardRecyclerView = rewardRecyclerView;
        this.familyTaskRecyclerView = familyTaskRecyclerView;
        this.userTaskRecyclerView = userTaskRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyCreditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_credit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyCreditBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookup order decides which id the exception names when several are absent: with
            // reward_recycler_view and total_point_text both missing, only reward_recycler_view is
            // reported.
            id = R.id.reward_recycler_view;
            RecyclerView rewardRecyclerView = ViewLookup.findChildViewById(id, view);
            if (rewardRecyclerView == null) {
                break missingId;
            }
            id = R.id.family_task_recycler_view;
            RecyclerView familyTaskRecyclerView = ViewLookup.findChildViewById(id, view);
            if (familyTaskRecyclerView == null) {
                break missingId;
            }
            id = R.id.user_task_recycler_view;
            RecyclerView userTaskRecyclerView = ViewLookup.findChildViewById(id, view);
            if (userTaskRecyclerView == null) {
                break missingId;
            }
            id = R.id.total_point_text;
            TextView totalPointText = ViewLookup.findChildViewById(id, view);
            if (totalPointText == null) {
                break missingId;
            }
            id = R.id.family_point_text;
            TextView familyPointText = ViewLookup.findChildViewById(id, view);
            if (familyPointText == null) {
                break missingId;
            }
            id = R.id.user_point_text;
            TextView userPointText = ViewLookup.findChildViewById(id, view);
            if (userPointText == null) {
                break missingId;
            }
            return new FamilyCreditBinding((ConstraintLayout) view, rewardRecyclerView, familyTaskRecyclerView, userTaskRecyclerView, totalPointText, familyPointText, userPointText);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns it into the package:type/name form, so the message ends in
        // something like id/user_point_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
