/*
 * Inflates or wraps the ranking_header_user_top_one layout and exposes eleven child views: two
 * auto-scrolling lists, an avatar, name, gender, value and icon views, an info container, an
 * empty-state text and an SVGA view. inflate creates the tree detached and passes its root to
 * bind. bind resolves each id in a fixed order and throws a NullPointerException naming the first
 * id whose lookup returns null. The binding for ranking_header_user_top_three looks up the same
 * ids with the same types, so a change to one layout's ids affects both bindings in the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout ranking_header_user_top_one; bind fails with the id of the first missing view.
 */
public final class RankingHeaderUserTopOneBinding implements ViewBinding {
    /**
     * Comes from casting the view passed to bind, so this layout's root must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * rvMedals and rvIdTag are both AutoScrollRecyclerView from the widget library, and each is
     * found by its own id.
     */
    public final AutoScrollRecyclerView rvMedals;
    public final VAvatar ivAvatar;
    /**
     * Although the name suggests a LinearLayout, it is bound as a ConstraintLayout, so
     * ll_users_info must be declared as a ConstraintLayout or a subclass of it.
     */
    public final ConstraintLayout llUsersInfo;
    public final TextView tvEmpty;
    public final ImageView ivGender;
    public final TextView tvName;
    public final ImageView ivIcon;
    public final TextView tvValue;
    public final LinearLayout llValue;
    /**
     * Typed as SvgaImageViewRes from the common module and found by svga_image_room_live.
     */
    public final SvgaImageViewRes svgaImageRoomLive;
    public final AutoScrollRecyclerView rvIdTag;

    public RankingHeaderUserTopOneBinding(ConstraintLayout rootView, AutoScrollRecyclerView rvMedals, VAvatar ivAvatar, ConstraintLayout llUsersInfo, TextView tvEmpty, ImageView ivGender, TextView tvName, ImageView ivIcon, TextView tvValue, LinearLayout llValue, SvgaImageViewRes svgaImageRoomLive, AutoScrollRecyclerView rvIdTag) {
        this.rootView = rootView;
        this.rvMedals = rvMedals;
        this.ivAvatar = ivAvatar;
        this.llUsersInfo = llUsersInfo;
        this.tvEmpty = tvEmpty;
        this.ivGender = ivGender;
        this.tvName = tvName;
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
        this.llValue = llValue;
        this.svgaImageRoomLive = svgaImageRoomLive;
        this.rvIdTag = rvIdTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RankingHeaderUserTopOneBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    public static RankingHeaderUserTopOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, which bind then casts. A
        // true attachToParent adds it through addView, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.ranking_header_user_top_one, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RankingHeaderUserTopOneBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The lookup order is rv_medals, iv_avatar, ll_users_info, tv_empty, iv_gender, tv_name,
        // iv_icon, tv_value, ll_value, svga_image_room_live, rv_id_tag. Any null result jumps to
        // the throw.
        missingId: {
            id = R.id.rv_medals;
            AutoScrollRecyclerView rvMedals = ViewLookup.findChildViewById(id, view);
            if (rvMedals == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ll_users_info;
            ConstraintLayout llUsersInfo = ViewLookup.findChildViewById(id, view);
            if (llUsersInfo == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewLookup.findChildViewById(id, view);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewLookup.findChildViewById(id, view);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_value;
            TextView tvValue = ViewLookup.findChildViewById(id, view);
            if (tvValue == null) {
                break missingId;
            }
            id = R.id.ll_value;
            LinearLayout llValue = ViewLookup.findChildViewById(id, view);
            if (llValue == null) {
                break missingId;
            }
            id = R.id.svga_image_room_live;
            SvgaImageViewRes svgaImageRoomLive = ViewLookup.findChildViewById(id, view);
            if (svgaImageRoomLive == null) {
                break missingId;
            }
            id = R.id.rv_id_tag;
            AutoScrollRecyclerView rvIdTag = ViewLookup.findChildViewById(id, view);
            if (rvIdTag == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded; the root cast can still throw
            // ClassCastException.
            return new RankingHeaderUserTopOneBinding((ConstraintLayout) view, rvMedals, ivAvatar, llUsersInfo, tvEmpty, ivGender, tvName, ivIcon, tvValue, llValue, svgaImageRoomLive, rvIdTag);
        }
        // For example, if tv_name and rv_id_tag are both missing, tv_name comes first, so the
        // message ends in ":id/tv_name".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
