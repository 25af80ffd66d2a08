/*
 * Inflates a LinearLayout layout with one required TextView and binds it; getRoot returns the
 * LinearLayout whatever the variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class SingleTextBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView textView;

    /**
     * v is stored as given; inflate passes 1.
     */
    public SingleTextBinding(LinearLayout root, TextView tvEntry, int v) {
        variant = v;
        this.root = root;
        this.textView = tvEntry;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

        public static SingleTextBinding inflate (LayoutInflater inflater){
            // Inflated with no parent, so the root has no layout params until a caller adds it
            // somewhere.
            View root = inflater.inflate(2131558986, null, false);
            // The cast runs before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the child is checked.
            LinearLayout root1 = (LinearLayout) root;
            int id = 2131364956;
            TextView tvEntry = (TextView) ViewLookup.findChildViewById(2131364956, root);
            if (tvEntry == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }

            return new SingleTextBinding(root1, tvEntry, 1);
        }
    }
