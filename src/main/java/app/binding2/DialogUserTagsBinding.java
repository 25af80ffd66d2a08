/*
 * Binds dialog_user_tags: a tag container, a flow view, save and cancel controls, a footer, a
 * loading view and a recommend checkbox under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind requires all seven children and throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout dialog_user_tags for its screen; bind fails with the id of the first missing view.
 */
public final class DialogUserTagsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout tagContainer;
    /**
     * Typed only as View, like footer, cancel and loading, so callers must cast it themselves to
     * use any subtype method.
     */
    public final View flowTags;
    public final TextView save;
    public final View footer;
    public final View cancel;
    public final View loading;
    /**
     * The only CheckBox in this binding, so its checked state can be read without a cast.
     */
    public final CheckBox recommend;

    /**
     * Stores the arguments unchecked, so a hand-built binding may carry nulls that bind would have
     * rejected.
     */
    public DialogUserTagsBinding(ConstraintLayout rootView, LinearLayout tagContainer, View flowTags, TextView save, View footer, View cancel, View loading, CheckBox recommend) {
        this.rootView = rootView;
        this.tagContainer = tagContainer;
        this.flowTags = flowTags;
        this.save = save;
        this.footer = footer;
        this.cancel = cancel;
        this.loading = loading;
        this.recommend = recommend;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached.
     */
    public static DialogUserTagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attach off and then added through addView when requested, so
     * attachToParent true needs a non-null parent.
     */
    public static DialogUserTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_user_tags, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Seven lookups in fixed order, from tag_container to recommend. id is reassigned before each
     * one, so a break always reports the lookup that just failed.
     */
    public static DialogUserTagsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tag_container;
            LinearLayout tagContainer = ViewLookup.findChildViewById(id, view);
            if (tagContainer == null) {
                break missingId;
            }
            id = R.id.flow_tags;
            View flowTags = ViewLookup.findChildViewById(id, view);
            if (flowTags == null) {
                break missingId;
            }
            id = R.id.save;
            TextView save = ViewLookup.findChildViewById(id, view);
            if (save == null) {
                break missingId;
            }
            id = R.id.footer;
            View footer = ViewLookup.findChildViewById(id, view);
            if (footer == null) {
                break missingId;
            }
            id = R.id.cancel;
            View cancel = ViewLookup.findChildViewById(id, view);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewLookup.findChildViewById(id, view);
            if (loading == null) {
                break missingId;
            }
            id = R.id.recommend;
            CheckBox recommend = ViewLookup.findChildViewById(id, view);
            if (recommend == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast fails with ClassCastException
            // unless the root is a ConstraintLayout.
            return new DialogUserTagsBinding((ConstraintLayout) view, tagContainer, flowTags, save, footer, cancel, loading, recommend);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
