/*
 * Wraps the fragment_task layout: inflate builds the views and hands the root to bind. bind
 * requires one child, lottery_view, and pairs it with the root cast to ConstraintLayout. If that
 * lookup returns null, bind throws a NullPointerException carrying lottery_view's full resource
 * name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout fragment_task; bind fails with the id of the first missing view.
 */
public final class FragmentTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View lotteryView;

    public FragmentTaskBinding(ConstraintLayout rootView, View lotteryView) {
        this.rootView = rootView;
        this.lotteryView = lotteryView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTaskBinding inflate(LayoutInflater inflater) {
        // Detached form: with no parent, the new root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Since attach is false, the parent only supplies layout parameters. addView then attaches
        // when asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentTaskBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.lottery_view;
            View lotteryView = ViewLookup.findChildViewById(id, view);
            if (lotteryView == null) {
                break missingId;
            }
            return new FragmentTaskBinding((ConstraintLayout) view, lotteryView);
        }
        // With a single lookup, id here can only be R.id.lottery_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
