package app.chat.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an input row: the editable field plus four text views for the label, hint, value and
 * action.
 */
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

    /**
     * Returns the LinearLayout root that contains the input field and its texts.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
