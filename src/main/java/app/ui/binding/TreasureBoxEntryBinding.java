/*
 * Inflates the treasure box entry layout and binds its image and progress bar, checking image_view
 * before progress_bar so the error names the first absent one. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout treasure_box_entry; bind fails with the id of the first missing view.
 */
public final class TreasureBoxEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView imageView;
    public final ProgressBar progressBar;

    public TreasureBoxEntryBinding(ConstraintLayout rootView, VImageView imageView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TreasureBoxEntryBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    public static TreasureBoxEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, comes back for bind; when
        // attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.treasure_box_entry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TreasureBoxEntryBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.image_view;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            // Requires the root to be a ConstraintLayout, otherwise the cast throws
            // ClassCastException.
            return new TreasureBoxEntryBinding((ConstraintLayout) view, imageView, progressBar);
        }
        // Only reached after a break, so id names the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
