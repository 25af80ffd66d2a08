package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;

    /**
     * The argument order differs from the field order; kind comes last.
     */
    public ItemBinding(LinearLayout rootView, ImageView icon, TextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    /** A row that only has a text (the silent-mention emoji row), without an icon. */
    public ItemBinding(LinearLayout rootView, int kind, TextView title) {
        this(rootView, null, title, kind);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Every kind returns the same root, so kind has no effect on getRoot.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Binds the room chat level-up row (layout message_list_adapter_5) as kind 0; fails with the
     * id of the first missing view.
     */
    public static ItemBinding bind(View view) {
        int id = com.telvilia.vgo.R.id.level_up_icon;
        ImageView icon = views.ViewLookup.findChildViewById(id, view);
        if (icon != null) {
            id = com.telvilia.vgo.R.id.level_up_title;
            TextView title = views.ViewLookup.findChildViewById(id, view);
            if (title != null) {
                return new ItemBinding((LinearLayout) view, icon, title, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The same view as {@link #title}, under the name other callers use. */
    public TextView getLabel() {
        return title;
    }
}
