/*
 * View binding for the item_header layout. Its LinearLayout root has one required title child.
 * bind throws a NullPointerException naming that id when the child is missing, and a root of
 * another type makes the cast throw.
 */
package app.chat.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;

    public ItemHeaderBinding(LinearLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated root; attaching, when asked for,
        // happens by hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemHeaderBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            return new ItemHeaderBinding((LinearLayout) view, titleText);
        }
        // Reached only when title_text is missing, so the message always names that id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
