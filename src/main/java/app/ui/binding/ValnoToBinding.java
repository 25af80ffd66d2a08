/*
 * Inflates the valno_to layout and binds six child views by id, in this order: first_layout,
 * head_image, name_text, bag_des, bag_timer, second_layout. Each inflate overload ends in bind.
 * bind either returns a binding holding all six or throws a NullPointerException naming the first
 * id that did not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Red-packet banner: sender's head image and name, greetings, countdown and the two layouts.
 */
public final class ValnoToBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout firstLayout;
    public final VAvatar headImage;
    public final TextView nameText;
    public final TextView bagDes;
    public final SvgaImageViewRes bagTimer;
    public final ConstraintLayout secondLayout;

    /**
     * Stores the references as given; only bind makes sure they are non-null.
     */
    public ValnoToBinding(ConstraintLayout rootView, ConstraintLayout firstLayout, VAvatar headImage, TextView nameText, TextView bagDes, SvgaImageViewRes bagTimer, ConstraintLayout secondLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.headImage = headImage;
        this.nameText = nameText;
        this.bagDes = bagDes;
        this.bagTimer = bagTimer;
        this.secondLayout = secondLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ValnoToBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the view unattached, and the root's layout parameters from the file
        // have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    public static ValnoToBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the banner's own root for bind. When
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.valno_to, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ValnoToBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.first_layout;
            // firstLayout and secondLayout are nested ConstraintLayouts, separate from rootView,
            // which is the view passed in.
            ConstraintLayout firstLayout = ViewLookup.findChildViewById(id, view);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.head_image;
            VAvatar headImage = ViewLookup.findChildViewById(id, view);
            if (headImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.bag_des;
            TextView bagDes = ViewLookup.findChildViewById(id, view);
            if (bagDes == null) {
                break missingId;
            }
            id = R.id.bag_timer;
            SvgaImageViewRes bagTimer = ViewLookup.findChildViewById(id, view);
            if (bagTimer == null) {
                break missingId;
            }
            id = R.id.second_layout;
            ConstraintLayout secondLayout = ViewLookup.findChildViewById(id, view);
            if (secondLayout == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException, even after all six lookups succeed.
            return new ValnoToBinding((ConstraintLayout) view, firstLayout, headImage, nameText, bagDes, bagTimer, secondLayout);
        }
        // Reached only through a break. For example, if bag_timer alone is absent, id holds
        // bag_timer and the message names it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
