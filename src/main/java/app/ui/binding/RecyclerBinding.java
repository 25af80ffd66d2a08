/*
 * Binds a layout that has a RecyclerView under a ConstraintLayout root. Both inflate overloads
 * build R.layout.recycler and pass it to bind, which requires the list child and throws naming it
 * when absent. The constructor serves callers that already hold both views.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

 public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
  this.root = rootView;
  this.list = list;
 }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached;
        // the caller must add it.
        return inflate(inflater, null, false);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; the view is added
        // afterwards only when attachToParent is set, and a null parent with true throws at
        // addView.
        View view = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewLookup.findChildViewById(id, view);
            if (list == null) {
                break missingId;
            }
            // Casting the inflated root requires it to be a ConstraintLayout.
            return new RecyclerBinding((ConstraintLayout) view, list);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
