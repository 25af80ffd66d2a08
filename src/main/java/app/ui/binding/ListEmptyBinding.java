/*
 * Inflates a list screen made of a ConstraintLayout root, an empty-state view and a RecyclerView,
 * and checks that both children exist before building the binding. The inflated view is never
 * attached to parent, so the caller adds getRoot to its container itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import views.ViewLookup;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;


public final class ListEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ListEmptyView emptyView;

    @NonNull
    public final RecyclerView list;

 public ListEmptyBinding(
  @NonNull ConstraintLayout rootView, @NonNull ListEmptyView emptyView,
     @NonNull RecyclerView list) {
  this.root = rootView;
  this.emptyView = emptyView;
  this.list = list;
 }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; when given it only supplies layout params, since attachToRoot is false.
    View rootView = inflater.inflate(2131558662, parent, false);
    int id;
    missingId: {
      // The empty view is looked up before the list; if it is missing, the list is never searched
      // and the message names the empty view.
      id = 2131362390;
      ListEmptyView emptyView = (ListEmptyView) ViewLookup.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363997;
      RecyclerView list = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ListEmptyBinding((ConstraintLayout) rootView, emptyView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
