/*
 * Binds renne_fen: thirteen child views under a ConstraintLayout root. Beyond the setting and
 * level views and the tabs with their ViewPager2, these include follow and join rows, the room id
 * text and a join fee row. The inflate methods create the layout and pass it to bind. bind
 * resolves the children by id and constructs the binding only when all thirteen are found; the
 * first absent id ends the lookup with an exception carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;
import android.widget.LinearLayout;

/**
 * Room profile sheet: room setting button, room level icon and text, tabs and pager.
 */
public final class RenneFenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivRoomSetting;
    public final VImageView vivRoomLevelIcon;
    public final TextView tvRoomLevel;
    public final TabLayout tabLayout;
    public final LinearLayout llFollow;
    public final TextView tvFollow;
    public final ImageView ivFollow;
    public final TextView tvRoomId;
    public final LinearLayout llJoin;
    public final ImageView ivJoin;
    public final TextView tvJoin;
    public final LinearLayout llJoinFee;
    /**
     * Declared last among the fields, but it is the sixth constructor argument, right after
     * tabLayout, and bind passes it in that position.
     */
    public final ViewPager2 pager;

    /**
     * The parameter order differs from the field order. There are four TextView, three ImageView
     * and three LinearLayout parameters, so a reordered call would still compile while binding
     * views to the wrong fields.
     */
    public RenneFenBinding(ConstraintLayout rootView, ImageView ivRoomSetting, VImageView vivRoomLevelIcon, TextView tvRoomLevel, TabLayout tabLayout, ViewPager2 pager, LinearLayout llFollow, TextView tvFollow, ImageView ivFollow, TextView tvRoomId, LinearLayout llJoin, ImageView ivJoin, TextView tvJoin, LinearLayout llJoinFee) {
        this.rootView = rootView;
        this.ivRoomSetting = ivRoomSetting;
        this.vivRoomLevelIcon = vivRoomLevelIcon;
        this.tvRoomLevel = tvRoomLevel;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.llFollow = llFollow;
        this.tvFollow = tvFollow;
        this.ivFollow = ivFollow;
        this.tvRoomId = tvRoomId;
        this.llJoin = llJoin;
        this.ivJoin = ivJoin;
        this.tvJoin = tvJoin;
        this.llJoinFee = llJoinFee;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root has no parent layout parameters and must
     * be added by the caller.
     */
    public static RenneFenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it. The
     * inflater never attaches, so the root is added once.
     */
    public static RenneFenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.renne_fen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups follow the constructor's order, with pager checked right after tab_layout, and stop
     * at the first null. For example, if ll_follow and tv_join were both missing, only ll_follow
     * would be reported.
     */
    public static RenneFenBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.iv_room_setting;
            ImageView ivRoomSetting = ViewLookup.findChildViewById(id, view);
            if (ivRoomSetting == null) {
                break missingId;
            }
            id = R.id.viv_room_level_icon;
            VImageView vivRoomLevelIcon = ViewLookup.findChildViewById(id, view);
            if (vivRoomLevelIcon == null) {
                break missingId;
            }
            id = R.id.tv_room_level;
            TextView tvRoomLevel = ViewLookup.findChildViewById(id, view);
            if (tvRoomLevel == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            id = R.id.ll_follow;
            LinearLayout llFollow = ViewLookup.findChildViewById(id, view);
            if (llFollow == null) {
                break missingId;
            }
            id = R.id.tv_follow;
            TextView tvFollow = ViewLookup.findChildViewById(id, view);
            if (tvFollow == null) {
                break missingId;
            }
            id = R.id.iv_follow;
            ImageView ivFollow = ViewLookup.findChildViewById(id, view);
            if (ivFollow == null) {
                break missingId;
            }
            id = R.id.tv_room_id;
            TextView tvRoomId = ViewLookup.findChildViewById(id, view);
            if (tvRoomId == null) {
                break missingId;
            }
            id = R.id.ll_join;
            LinearLayout llJoin = ViewLookup.findChildViewById(id, view);
            if (llJoin == null) {
                break missingId;
            }
            id = R.id.iv_join;
            ImageView ivJoin = ViewLookup.findChildViewById(id, view);
            if (ivJoin == null) {
                break missingId;
            }
            id = R.id.tv_join;
            TextView tvJoin = ViewLookup.findChildViewById(id, view);
            if (tvJoin == null) {
                break missingId;
            }
            id = R.id.ll_join_fee;
            LinearLayout llJoinFee = ViewLookup.findChildViewById(id, view);
            if (llJoinFee == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout without a check, so a layout with a different
            // root type fails with ClassCastException.
            return new RenneFenBinding((ConstraintLayout) view, ivRoomSetting, vivRoomLevelIcon, tvRoomLevel, tabLayout, pager, llFollow, tvFollow, ivFollow, tvRoomId, llJoin, ivJoin, tvJoin, llJoinFee);
        }
        // Reached only via break, with id naming the failed lookup, which is resolved to its
        // resource name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
