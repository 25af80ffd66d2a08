/*
 * Turns the daily_task_fragment layout into a typed holder for its root ConstraintLayout and three
 * child views. Both inflate overloads end in bind. bind looks up the children one at a time and
 * either builds the binding or throws an exception naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout daily_task_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class DailyTaskFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llTaskTitle;
    public final RecyclerView rvTaskNewUser;
    public final TextView tvGoTaskBtn;

    /**
     * Stores the views as given without checking them; only bind ensures that none of them is
     * null.
     */
    public DailyTaskFragmentBinding(ConstraintLayout rootView, LinearLayout llTaskTitle, RecyclerView rvTaskNewUser, TextView tvGoTaskBtn) {
        this.rootView = rootView;
        this.llTaskTitle = llTaskTitle;
        this.rvTaskNewUser = rvTaskNewUser;
        this.tvGoTaskBtn = tvGoTaskBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params from the XML are not
     * applied by a container.
     */
    public static DailyTaskFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout params, and attaching happens afterwards
     * through addView, so attachToParent true with a null parent throws from parent.addView.
     */
    public static DailyTaskFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.daily_task_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the title row, then the recycler, then the go button; the first null result breaks
     * out of the labeled block to the throw. The root is cast to ConstraintLayout, so a root of
     * any other type fails with ClassCastException.
     */
    public static DailyTaskFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.ll_task_title;
            LinearLayout llTaskTitle = ViewLookup.findChildViewById(id, view);
            if (llTaskTitle == null) {
                break missingId;
            }
            id = R.id.rv_task_new_user;
            RecyclerView rvTaskNewUser = ViewLookup.findChildViewById(id, view);
            if (rvTaskNewUser == null) {
                break missingId;
            }
            id = R.id.tv_go_task_btn;
            TextView tvGoTaskBtn = ViewLookup.findChildViewById(id, view);
            if (tvGoTaskBtn == null) {
                break missingId;
            }
            return new DailyTaskFragmentBinding((ConstraintLayout) view, llTaskTitle, rvTaskNewUser, tvGoTaskBtn);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
