/*
 * View binding for the item_input layout. bind looks up an EditText and four TextView children in
 * order and keeps them with the LinearLayout root. The first child not found stops the lookup with
 * a NullPointerException naming its id, so the layout must keep all five ids, and its root must be
 * a LinearLayout for the cast to pass.
 */
package app.chat.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText inputField;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView actionText;

    public ItemInputBinding(LinearLayout root, EditText inputField, TextView labelText,
                            TextView hintText, TextView valueText, TextView actionText) {
        this.root = root;
        this.inputField = inputField;
        this.labelText = labelText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemInputBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ItemInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind gets the inflated root, and attaching is done by hand
        // below.
        View view = inflater.inflate(R.layout.item_input, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemInputBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each null lookup breaks out of this labeled block to the shared throw, skipping the
        // return.
        missingId: {
            id = R.id.input_field;
            EditText inputField = ViewLookup.findChildViewById(id, view);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewLookup.findChildViewById(id, view);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewLookup.findChildViewById(id, view);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewLookup.findChildViewById(id, view);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.action_text;
            TextView actionText = ViewLookup.findChildViewById(id, view);
            if (actionText == null) {
                break missingId;
            }
            return new ItemInputBinding((LinearLayout) view, inputField, labelText, hintText, valueText, actionText);
        }
        // Reached only through a break; for example, a missing label_text leaves id at
        // R.id.label_text because input_field was found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
