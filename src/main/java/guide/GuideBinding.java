/*
 * Binds the take-seat guide popup. inflate inflates layout_take_seat_guide and hands the result to
 * bind, which looks for avatar, arrow, content and icon in that order. The first one that is
 * missing ends the lookup and throws a NullPointerException carrying its resource name, so a
 * partly filled binding is never returned.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.TriangleView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * The take-seat guide's popup (layout layout_take_seat_guide): the user's avatar over the chosen
 * seat, the arrow under it and the bubble holding the guide's icon.
 */
public final class GuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TriangleView arrow;
    public final LinearLayout content;
    public final VImageView icon;

    public GuideBinding(ConstraintLayout rootView, VAvatar avatar, TriangleView arrow, LinearLayout content, VImageView icon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.arrow = arrow;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GuideBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the popup comes back detached and without layout
        // params taken from any parent.
        return inflate(inflater, null, false);
    }

    public static GuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent.addView is called, so passing a null parent together
        // with true fails at that call.
        View view = inflater.inflate(R.layout.layout_take_seat_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GuideBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The order of the checks decides which id gets reported. If both arrow and icon are
        // absent, the exception names arrow, because the block breaks at the first miss.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.arrow;
            TriangleView arrow = ViewLookup.findChildViewById(id, view);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.icon;
            VImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            // Casts the root view, so a layout whose root is some other view type fails here with
            // ClassCastException.
            return new GuideBinding((ConstraintLayout) view, avatar, arrow, content, icon);
        }
        // getResourceName turns the int id into its package:type/name form for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
