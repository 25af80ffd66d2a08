/*
 * Gives typed access to the views of the tag_chip_view layout: a container, a label, an icon row
 * with its image, and a second plain label, all under a FrameLayout root. The inflate overloads
 * create the layout and pass its root to bind, which looks up the five children in field order and
 * builds the binding only when each is found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout tag_chip_view; bind fails with the id of the first missing view.
 */
public final class TagChipViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Found by the id container, so it is a child lookup and not rootView, although both are
     * FrameLayouts.
     */
    public final FrameLayout container;
    public final TextView label;
    /**
     * A LinearLayout holding the icon; bind checks it before the icon, so a missing row is
     * reported ahead of a missing icon.
     */
    public final LinearLayout iconLayout;
    public final VImageView icon;
    /**
     * A second TextView separate from label; both must be present for bind to succeed.
     */
    public final TextView plainLabel;

    public TagChipViewBinding(FrameLayout rootView, FrameLayout container, TextView label, LinearLayout iconLayout, VImageView icon, TextView plainLabel) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.iconLayout = iconLayout;
        this.icon = icon;
        this.plainLabel = plainLabel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the view detached, with no parent supplying layout params.
     */
    public static TagChipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view itself after inflation when asked, so attachToParent true needs a non-null
     * parent.
     */
    public static TagChipViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tag_chip_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TagChipViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Example: with container and label present but icon_layout absent, id holds
            // R.id.icon_layout at the break and icon and plain_label are never looked up.
            id = R.id.container;
            FrameLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            id = R.id.icon_layout;
            LinearLayout iconLayout = ViewLookup.findChildViewById(id, view);
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.icon;
            VImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.plain_label;
            TextView plainLabel = ViewLookup.findChildViewById(id, view);
            if (plainLabel == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so only a FrameLayout root can be bound.
            return new TagChipViewBinding((FrameLayout) view, container, label, iconLayout, icon, plainLabel);
        }
        // id is the lookup that failed; its resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
