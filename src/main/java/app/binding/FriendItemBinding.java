/*
 * Binds the app_friend_item layout, whose views include a tab strip, a reward image and animation,
 * a title, a flow of tags and a jump row. Both inflate methods end in bind(), which resolves ten
 * children by id in a fixed order. It returns a new binding only if all ten exist. A missing child
 * stops the walk and raises a NullPointerException with that child's resource name. The resulting
 * object only holds final references to the root and the ten views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.FlowLayout;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binding shared by the home top bar, the family credit reward row and the tag flow view: one layout holds the views of all three.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivMyRoom;
    public final TabLayout tabLayout;
    public final VImageView vivReward;
    public final SvgaNetView svgaReward;
    public final TextView displayTitle;
    public final ImageView ivTry;
    public final LinearLayout jumpLayout;
    public final FlowLayout flowTags;
    /** The bar's search button and the theme's top skin image behind the bar. */
    public final ImageView topBack;
    public final VImageView bottomIv;

    /**
     * Parameter order matches the order bind() resolves the views; assignments may come in any
     * order, since each one sets a distinct final field.
     */
    public FriendItemBinding(ConstraintLayout rootView, ImageView ivMyRoom, TabLayout tabLayout, VImageView vivReward, SvgaNetView svgaReward, TextView displayTitle, ImageView ivTry, LinearLayout jumpLayout, FlowLayout flowTags,
            ImageView topBack, VImageView bottomIv) {
        this.rootView = rootView;
        this.topBack = topBack;
        this.bottomIv = bottomIv;
        this.ivMyRoom = ivMyRoom;
        this.tabLayout = tabLayout;
        this.vivReward = vivReward;
        this.svgaReward = svgaReward;
        this.displayTitle = displayTitle;
        this.ivTry = ivTry;
        this.jumpLayout = jumpLayout;
        this.flowTags = flowTags;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience for inflating without a parent; the root is neither attached nor given layout
     * params from a container.
     */
    public static FriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adding the view after inflating with attachToRoot false means bind() always receives the
     * layout root; attachToParent true requires parent to be non-null.
     */
    public static FriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.app_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendItemBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // All ten lookups break to the same exit, so the exception always reports the earliest
        // missing id, even when several ids are absent.
        missingId: {
            id = R.id.iv_my_room;
            ImageView ivMyRoom = ViewLookup.findChildViewById(id, view);
            if (ivMyRoom == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viv_reward;
            VImageView vivReward = ViewLookup.findChildViewById(id, view);
            if (vivReward == null) {
                break missingId;
            }
            // svgaReward is typed SvgaNetView, so the layout's svga_reward element must be of that
            // class for this lookup to be assigned.
            id = R.id.svga_reward;
            SvgaNetView svgaReward = ViewLookup.findChildViewById(id, view);
            if (svgaReward == null) {
                break missingId;
            }
            id = R.id.display_title;
            TextView displayTitle = ViewLookup.findChildViewById(id, view);
            if (displayTitle == null) {
                break missingId;
            }
            id = R.id.iv_try;
            ImageView ivTry = ViewLookup.findChildViewById(id, view);
            if (ivTry == null) {
                break missingId;
            }
            id = R.id.jump_layout;
            LinearLayout jumpLayout = ViewLookup.findChildViewById(id, view);
            if (jumpLayout == null) {
                break missingId;
            }
            // flowTags must be the FlowLayout widget class named in the imports; a plain layout at
            // this id would not match the field type.
            id = R.id.flow_tags;
            FlowLayout flowTags = ViewLookup.findChildViewById(id, view);
            if (flowTags == null) {
                break missingId;
            }
            id = R.id.top_back;
            ImageView topBack = ViewLookup.findChildViewById(id, view);
            if (topBack == null) {
                break missingId;
            }
            id = R.id.bottom_iv;
            VImageView bottomIv = ViewLookup.findChildViewById(id, view);
            if (bottomIv == null) {
                break missingId;
            }
            // Built only after all ten views are found; the root view must be a ConstraintLayout,
            // or this cast throws.
            return new FriendItemBinding((ConstraintLayout) view, ivMyRoom, tabLayout, vivReward, svgaReward, displayTitle, ivTry, jumpLayout, flowTags, topBack, bottomIv);
        }
        // Converts the id kept from the failed lookup into its resource name so the exception text
        // points at the exact element missing from the layout.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
