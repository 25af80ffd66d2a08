/*
 * Inflates one tab view and passes it to bind. bind needs both the tab icon and the badge icon
 * before building the binding. getRoot returns the container field, which holds the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * The custom view of one emotion panel tab (layout emotion_tab_icon): the tab's icon and its special
 * badge icon. bind fails with the id of the first missing view.
 */
public final class EmotionTabIconBinding implements ViewBinding {
    /**
     * Named container rather than rootView, but it is the inflated layout root, and it is what
     * getRoot returns.
     */
    public final ConstraintLayout container;
    public final SimpleDraweeView tabIcon;
    public final SimpleDraweeView specialIcon;

    public EmotionTabIconBinding(ConstraintLayout container, SimpleDraweeView tabIcon, SimpleDraweeView specialIcon) {
        this.container = container;
        this.tabIcon = tabIcon;
        this.specialIcon = specialIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }

    public static EmotionTabIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmotionTabIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for LayoutParams. The view is added to it below only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.emotion_tab_icon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmotionTabIconBinding bind(View view) {
        // id holds the id just tried. tab_icon is checked before special_icon, so if both are
        // missing the message names tab_icon.
        int id;
        missingId: {
            id = R.id.tab_icon;
            SimpleDraweeView tabIcon = ViewLookup.findChildViewById(id, view);
            if (tabIcon == null) {
                break missingId;
            }
            id = R.id.special_icon;
            SimpleDraweeView specialIcon = ViewLookup.findChildViewById(id, view);
            if (specialIcon == null) {
                break missingId;
            }
            // Requires the layout's root to be a ConstraintLayout; another root type fails with a
            // ClassCastException.
            return new EmotionTabIconBinding((ConstraintLayout) view, tabIcon, specialIcon);
        }
        // Reached only through a break, so id is assigned and names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
