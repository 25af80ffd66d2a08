/*
 * View binding for the item_icon layout. bind finds a text view and two VImageView children in
 * order and wraps them with the ConstraintLayout root. A missing child raises a
 * NullPointerException naming the first id not found. The kind field is fixed to 0 by bind.
 */
package app.chat.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ItemIconBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView textView;
    public final VImageView secondIcon;
    public final VImageView firstIcon;

    public ItemIconBinding(ConstraintLayout root, TextView textView,
                           VImageView secondIcon, VImageView firstIcon, int kind) {
        this.kind = kind;
        this.root = root;
        this.textView = textView;
        this.secondIcon = secondIcon;
        this.firstIcon = firstIcon;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemIconBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ItemIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.item_icon, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemIconBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.second_icon;
            VImageView secondIcon = ViewLookup.findChildViewById(id, view);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.first_icon;
            VImageView firstIcon = ViewLookup.findChildViewById(id, view);
            if (firstIcon == null) {
                break missingId;
            }
            // bind always passes 0 as kind; other values come only from calling the constructor
            // directly.
            return new ItemIconBinding((ConstraintLayout) view, textView, secondIcon, firstIcon, 0);
        }
        // Reached only through a break; for example, a missing first_icon leaves id at
        // R.id.first_icon after the other two lookups succeeded.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
