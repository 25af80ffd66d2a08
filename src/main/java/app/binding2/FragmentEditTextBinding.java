/*
 * Wraps the root LinearLayout of the one-field editor layout together with its title, input,
 * counter and save views, so callers reach them through final fields instead of repeated lookups.
 * inflate builds the view tree and passes the root to bind. bind resolves the four children in a
 * fixed order and either returns a fully populated binding or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_edit_text (the one-field text editor); bind fails with the id
 * of the first missing view.
 */
public final class FragmentEditTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final EditText editText;
    public final TextView tvCount;
    public final TextView tvSave;

    public FragmentEditTextBinding(LinearLayout rootView, TextView tvTitle, EditText editText, TextView tvCount, TextView tvSave) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.editText = editText;
        this.tvCount = tvCount;
        this.tvSave = tvSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. That way
        // the returned view is the inflated root itself rather than the parent, which is what bind
        // needs.
        View view = inflater.inflate(R.layout.fragment_edit_text, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because nothing here guards
            // this call.
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentEditTextBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block. Reaching the return at its end
        // means all four views were found.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.edit_text;
            EditText editText = ViewLookup.findChildViewById(id, view);
            if (editText == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewLookup.findChildViewById(id, view);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewLookup.findChildViewById(id, view);
            if (tvSave == null) {
                break missingId;
            }
            // The root is cast without a check, so binding a view whose root is not a LinearLayout
            // fails with ClassCastException, but only after every lookup has succeeded.
            return new FragmentEditTextBinding((LinearLayout) view, tvTitle, editText, tvCount, tvSave);
        }
        // This is reached only through a break, and id still holds the constant of the lookup that
        // returned null. For example, with tv_count absent, tv_title and edit_text were found
        // first and the message names tv_count.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
