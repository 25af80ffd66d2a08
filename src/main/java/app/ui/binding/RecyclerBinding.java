package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root and one list; it holds no variant.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

 /**
  * Stores both views as given, with no lookup or check.
  */
 public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
  this.root = rootView;
  this.list = list;
 }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
