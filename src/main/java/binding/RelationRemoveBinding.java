package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout relation_remove; bind fails with the id of the first missing view.
 */
public final class RelationRemoveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View confirmButton;
    public final TextView countText;
    public final View emptyView;
    public final View selectAllButton;

    public RelationRemoveBinding(ConstraintLayout rootView, View confirmButton, TextView countText, View emptyView, View selectAllButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.countText = countText;
        this.emptyView = emptyView;
        this.selectAllButton = selectAllButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RelationRemoveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelationRemoveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.relation_remove, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RelationRemoveBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.confirm_button;
            View confirmButton = ViewLookup.findChildViewById(id, view);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.select_all_button;
            View selectAllButton = ViewLookup.findChildViewById(id, view);
            if (selectAllButton == null) {
                break missingId;
            }
            return new RelationRemoveBinding((ConstraintLayout) view, confirmButton, countText, emptyView, selectAllButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
