/*
 * Inflates a checkable list row and binds its checkbox, four text views and an avatar image in one
 * step; there is no separate bind method. The inflated view is never attached to parent, which
 * only supplies layout params. The six lookups nest in a fixed order, and the first null one falls
 * through to the exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

import com.telvilia.widget.widget.view.VImageView;

public final class CheckableItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    public final VImageView avatarImage;

    public CheckableItemBinding(ConstraintLayout root, CheckBox checkBox, TextView title,
            TextView subtitle, TextView time, TextView count, VImageView avatar) {
        this.rootView = root;
        this.checkBox = checkBox;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.timeText = time;
        this.countText = count;
        this.avatarImage = avatar;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(2131558576, parent, false);
        // id is updated just before each lookup, so on failure it still equals the number whose
        // view was missing, and getResourceName turns that number into a readable name.
        int id = 2131362038;
        CheckBox checkBox = (CheckBox) ViewLookup.findChildViewById(2131362038, v);
        if (checkBox != null) {
            id = 2131364454;
            TextView title = (TextView) ViewLookup.findChildViewById(2131364454, v);
            if (title != null) {
                id = 2131365012;
                TextView subtitle = (TextView) ViewLookup.findChildViewById(2131365012, v);
                if (subtitle != null) {
                    id = 2131365129;
                    TextView time = (TextView) ViewLookup.findChildViewById(2131365129, v);
                    if (time != null) {
                        id = 2131365131;
                        TextView count = (TextView) ViewLookup.findChildViewById(2131365131, v);
                        if (count != null) {
                            id = 2131365427;
                            VImageView avatar = (VImageView) ViewLookup.findChildViewById(2131365427, v);
                            if (avatar != null) {
                                // The root cast runs only after every child is found, so a root
                                // that is not a ConstraintLayout throws ClassCastException here
                                // rather than the missing-view exception.
                                return new CheckableItemBinding((ConstraintLayout) v, checkBox, title,
                                        subtitle, time, count, avatar);
                            }
                        }
                    }
                }
            }
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException
        // instead, and the NullPointerException below is never reached.
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
