/*
 * Inflates or wraps the theme layout and keeps its ConstraintLayout root and seven child views as
 * final fields. Both inflate overloads end in bind. bind looks up each child in a fixed order,
 * then either builds the binding through the constructor or throws a NullPointerException naming
 * the first id it could not find. The fields are set once, so a binding stays tied to the view
 * tree it was made from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout theme for its screen; bind fails with the id of the first missing view.
 */
public final class ThemeBinding implements ViewBinding {
    /**
     * Root of the inflated tree. getRoot returns it, and bind fills it by casting the view it was
     * given.
     */
    public final ConstraintLayout rootView;
    public final View emptyView;
    public final VImageView imageView;
    public final View textView;
    public final View titleView;
    public final View lockView;
    public final FrameLayout titleContainer;
    public final TextView itCodeView;

    public ThemeBinding(ConstraintLayout rootView, View emptyView, VImageView imageView, View textView, View titleView, View lockView, FrameLayout titleContainer, TextView itCodeView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.textView = textView;
        this.titleView = titleView;
        this.lockView = lockView;
        this.titleContainer = titleContainer;
        this.itCodeView = itCodeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container.
     */
    public static ThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while leaving the add to the next step. With attachToParent true and a null
        // parent, addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.theme, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ThemeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the failed lookup. For
        // example, if text_view is absent, empty_view and image_view are found and the block exits
        // with id equal to R.id.text_view. title_view and the lookups after it are never searched.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.image_view;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.text_view;
            View textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.title_view;
            View titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.lock_view;
            View lockView = ViewLookup.findChildViewById(id, view);
            if (lockView == null) {
                break missingId;
            }
            id = R.id.title_container;
            FrameLayout titleContainer = ViewLookup.findChildViewById(id, view);
            if (titleContainer == null) {
                break missingId;
            }
            id = R.id.it_code_view;
            TextView itCodeView = ViewLookup.findChildViewById(id, view);
            if (itCodeView == null) {
                break missingId;
            }
            // The cast throws a ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ThemeBinding((ConstraintLayout) view, emptyView, imageView, textView, titleView, lockView, titleContainer, itCodeView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
