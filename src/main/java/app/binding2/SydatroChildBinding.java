/*
 * Turns a sydatro_child layout into typed references to its children, either by inflating the
 * layout or by binding a view that already holds it. bind checks thirteen children in a fixed
 * order, stops at the first one that is missing, and passes the rest to the constructor. The
 * constructor then looks up eleven more views from the root through requireView. So the public
 * constructor can also throw, and any caller that builds the binding directly must pass a root
 * that contains those eleven ids. A missing view of either kind ends in a NullPointerException
 * whose message carries that view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout sydatro_child; callers may also build it from views they looked up themselves.
 */
public final class SydatroChildBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ConstraintLayout newUserBenefitLayout;
    public final RelativeLayout newUserEffectLayout;
    public final ImageView newUserAvatarImageView;
    public final RelativeLayout newUserFreeView;
    public final RecyclerView rvPics;
    public final TextView tvRemainingFreeUpgradesTitle;
    public final TextView tvAristocraticLevelTitle;
    public final TextView tvVipLite;
    public final TextView tvNewUserDuration;
    public final TextView tvNewUserName1;
    public final TextView row13;
    public final TextView row14;
    /**
     * Last of the thirteen views that callers pass in; the fields below are never constructor
     * arguments and are always filled from rootView inside the constructor.
     */
    public final VImageView newUserAvatarPendant;
    // The tier page's price, purchase and owner views (SydatroUiAction); looked up from the root, since
    // GridListFragment builds this binding with the new-user views only.
    public final View priceContainer;
    public final TextView expireText;
    public final TextView renewPriceText;
    public final TextView actualPriceText;
    /**
     * Looked up by the same id, grid_list_text_view_3, that bind uses for tvNewUserDuration, so
     * after bind both fields come from a lookup of one id.
     */
    public final TextView button;
    public final VImageView iconImage;
    public final TextView privilegeCountText;
    public final TextView nameText;
    public final VImageView avatar;
    public final TextView inUseText;
    public final TextView countdownText;

    public SydatroChildBinding(RelativeLayout rootView, ConstraintLayout newUserBenefitLayout, RelativeLayout newUserEffectLayout, ImageView newUserAvatarImageView, RelativeLayout newUserFreeView, RecyclerView rvPics, TextView tvRemainingFreeUpgradesTitle, TextView tvAristocraticLevelTitle, TextView tvVipLite, TextView tvNewUserDuration, TextView tvNewUserName1, TextView row13, TextView row14, VImageView newUserAvatarPendant) {
        this.rootView = rootView;
        this.newUserBenefitLayout = newUserBenefitLayout;
        this.newUserEffectLayout = newUserEffectLayout;
        this.newUserAvatarImageView = newUserAvatarImageView;
        this.newUserFreeView = newUserFreeView;
        this.rvPics = rvPics;
        this.tvRemainingFreeUpgradesTitle = tvRemainingFreeUpgradesTitle;
        this.tvAristocraticLevelTitle = tvAristocraticLevelTitle;
        this.tvVipLite = tvVipLite;
        this.tvNewUserDuration = tvNewUserDuration;
        this.tvNewUserName1 = tvNewUserName1;
        this.row13 = row13;
        this.row14 = row14;
        this.newUserAvatarPendant = newUserAvatarPendant;
        // These lookups run only after the thirteen passed-in fields are set, and they search
        // under rootView; the first absent id aborts construction, so a partly filled binding is
        // never returned.
        this.priceContainer = requireView(rootView, R.id.price_container);
        this.expireText = requireView(rootView, R.id.expire_text);
        this.renewPriceText = requireView(rootView, R.id.renew_price_text);
        this.actualPriceText = requireView(rootView, R.id.actual_price_text);
        this.button = requireView(rootView, R.id.grid_list_text_view_3);
        this.iconImage = requireView(rootView, R.id.icon_image);
        this.privilegeCountText = requireView(rootView, R.id.privilege_count_text);
        this.nameText = requireView(rootView, R.id.name_text);
        this.avatar = requireView(rootView, R.id.avatar);
        this.inUseText = requireView(rootView, R.id.in_use_text);
        this.countdownText = requireView(rootView, R.id.countdown_text);
    }

    /**
     * Finds one required child under root by id and returns it typed as the caller's field
     * expects. Because T is inferred from the assignment, a view of the wrong class fails with
     * ClassCastException at the caller's assignment, not here. A missing id throws at once.
     */
    private static <T extends View> T requireView(View root, int id) {
        T found = ViewLookup.findChildViewById(id, root);
        if (found == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return found;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SydatroChildBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached and its layout attributes have no container to
        // build layout params against.
        return inflate(inflater, null, false);
    }

    public static SydatroChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with false and added afterwards by hand, because passing
        // parent still lets the inflater build the root's layout params from it. The view is added
        // before bind runs, so if bind throws, the view is already in parent. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.sydatro_child, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A successful return means all twenty-four ids were found under view: thirteen are checked
     * here and eleven in the constructor this method calls.
     */
    public static SydatroChildBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Worked example: if rv_pics is absent, the four lookups before it succeed, id equals
            // R.id.rv_pics when the break leaves the block, and the exception names rv_pics; no
            // later id is checked.
            id = R.id.grid_list_constraint_layout;
            ConstraintLayout newUserBenefitLayout = ViewLookup.findChildViewById(id, view);
            if (newUserBenefitLayout == null) {
                break missingId;
            }
            id = R.id.bg_item_prop_pkg;
            RelativeLayout newUserEffectLayout = ViewLookup.findChildViewById(id, view);
            if (newUserEffectLayout == null) {
                break missingId;
            }
            id = R.id.grid_list_image_view_2;
            ImageView newUserAvatarImageView = ViewLookup.findChildViewById(id, view);
            if (newUserAvatarImageView == null) {
                break missingId;
            }
            id = R.id.grid_list_relative_layout;
            RelativeLayout newUserFreeView = ViewLookup.findChildViewById(id, view);
            if (newUserFreeView == null) {
                break missingId;
            }
            id = R.id.rv_pics;
            RecyclerView rvPics = ViewLookup.findChildViewById(id, view);
            if (rvPics == null) {
                break missingId;
            }
            id = R.id.grid_list_text_view;
            TextView tvRemainingFreeUpgradesTitle = ViewLookup.findChildViewById(id, view);
            if (tvRemainingFreeUpgradesTitle == null) {
                break missingId;
            }
            id = R.id.grid_list_text_view_2;
            TextView tvAristocraticLevelTitle = ViewLookup.findChildViewById(id, view);
            if (tvAristocraticLevelTitle == null) {
                break missingId;
            }
            id = R.id.tv_vip_lite;
            TextView tvVipLite = ViewLookup.findChildViewById(id, view);
            if (tvVipLite == null) {
                break missingId;
            }
            id = R.id.grid_list_text_view_3;
            TextView tvNewUserDuration = ViewLookup.findChildViewById(id, view);
            if (tvNewUserDuration == null) {
                break missingId;
            }
            id = R.id.grid_list_text_view_5;
            TextView tvNewUserName1 = ViewLookup.findChildViewById(id, view);
            if (tvNewUserName1 == null) {
                break missingId;
            }
            id = R.id.row13;
            TextView row13 = ViewLookup.findChildViewById(id, view);
            if (row13 == null) {
                break missingId;
            }
            id = R.id.row14;
            TextView row14 = ViewLookup.findChildViewById(id, view);
            if (row14 == null) {
                break missingId;
            }
            id = R.id.v_avatar_bind;
            VImageView newUserAvatarPendant = ViewLookup.findChildViewById(id, view);
            if (newUserAvatarPendant == null) {
                break missingId;
            }
            // The cast of view to RelativeLayout is the last check, so a root of another class
            // fails with ClassCastException only after all thirteen children have been found.
            return new SydatroChildBinding((RelativeLayout) view, newUserBenefitLayout, newUserEffectLayout, newUserAvatarImageView, newUserFreeView, rvPics, tvRemainingFreeUpgradesTitle, tvAristocraticLevelTitle, tvVipLite, tvNewUserDuration, tvNewUserName1, row13, row14, newUserAvatarPendant);
        }
        // Reached only through a break, because the block's last statement returns.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
