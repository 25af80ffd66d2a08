/*
 * Pairs a FrameLayout root with the RecyclerView inside it: the caller resolves both views and
 * passes them to the constructor, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

 public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
  this.container = rootView;
  this.list = list;
 }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
