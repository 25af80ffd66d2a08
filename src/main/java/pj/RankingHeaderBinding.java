/*
 * Ties the views of the ranking_header layout to typed fields. Both inflate overloads end in bind,
 * which looks up fifteen child ids in a fixed order and builds the binding only once every lookup
 * has returned a view. The first miss stops the search with an exception that names that id. The
 * layout's root must be a ConstraintLayout, since bind casts the given view to one and getRoot
 * returns it.
 */
package pj;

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
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout ranking_header; bind fails with the id of the first missing view.
 */
public final class RankingHeaderBinding implements ViewBinding {
    /**
     * The view bind was given, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * When the binding is built through bind, each field below holds the view found under the
     * matching id, so none is null; the public constructor checks nothing.
     */
    public final ImageView ivHeadWear;
    public final VImageView ivAvatarFirst;
    public final LinearLayout llUserInfosFirst;
    public final TextView tvEmptyFirst;
    public final ImageView ivGender;
    public final TextView tvNameFirst;
    public final ImageView icon;
    public final TextView tvIdFirst;
    public final VImageView vivSvipMedal;
    public final SvgaImageViewRes svgaImageRoomLive;
    public final AutoScrollRecyclerView rvRoomHonorIcons;
    public final AutoScrollRecyclerView rvHonorIcons;
    public final TextView tvValue;
    public final LinearLayout llValue;
    public final VImageView vIvCountryFirst;

    /**
     * Stores the arguments as given, in field order; bind passes them in the order of its lookups.
     */
    public RankingHeaderBinding(ConstraintLayout rootView, ImageView ivHeadWear, VImageView ivAvatarFirst, LinearLayout llUserInfosFirst, TextView tvEmptyFirst, ImageView ivGender, TextView tvNameFirst, ImageView icon, TextView tvIdFirst, VImageView vivSvipMedal, SvgaImageViewRes svgaImageRoomLive, AutoScrollRecyclerView rvRoomHonorIcons, AutoScrollRecyclerView rvHonorIcons, TextView tvValue, LinearLayout llValue, VImageView vIvCountryFirst) {
        this.rootView = rootView;
        this.ivHeadWear = ivHeadWear;
        this.ivAvatarFirst = ivAvatarFirst;
        this.llUserInfosFirst = llUserInfosFirst;
        this.tvEmptyFirst = tvEmptyFirst;
        this.ivGender = ivGender;
        this.tvNameFirst = tvNameFirst;
        this.icon = icon;
        this.tvIdFirst = tvIdFirst;
        this.vivSvipMedal = vivSvipMedal;
        this.svgaImageRoomLive = svgaImageRoomLive;
        this.rvRoomHonorIcons = rvRoomHonorIcons;
        this.rvHonorIcons = rvHonorIcons;
        this.tvValue = tvValue;
        this.llValue = llValue;
        this.vIvCountryFirst = vIvCountryFirst;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static RankingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, its layout params are used for the root during inflation. Passing
     * attachToParent true needs a non-null parent, because parent.addView is then called.
     */
    public static RankingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
        // the layout's own root, which bind casts to ConstraintLayout; attaching during inflate
        // would return the parent instead.
        View view = inflater.inflate(R.layout.ranking_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns only when all fifteen ids are found under view. If view is not a ConstraintLayout,
     * the cast when building the binding throws ClassCastException after every lookup has
     * succeeded.
     */
    public static RankingHeaderBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each break leaves this labelled block with id still set to the failed lookup's id, which
        // skips the return and falls through to the throw below.
        missingId: {
            id = R.id.iv_head_wear;
            ImageView ivHeadWear = ViewLookup.findChildViewById(id, view);
            if (ivHeadWear == null) {
                break missingId;
            }
            id = R.id.iv_avatar_first;
            VImageView ivAvatarFirst = ViewLookup.findChildViewById(id, view);
            if (ivAvatarFirst == null) {
                break missingId;
            }
            id = R.id.ll_user_infos_first;
            LinearLayout llUserInfosFirst = ViewLookup.findChildViewById(id, view);
            if (llUserInfosFirst == null) {
                break missingId;
            }
            id = R.id.tv_empty_first;
            TextView tvEmptyFirst = ViewLookup.findChildViewById(id, view);
            if (tvEmptyFirst == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.tv_name_first;
            TextView tvNameFirst = ViewLookup.findChildViewById(id, view);
            if (tvNameFirst == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.tv_id_first;
            TextView tvIdFirst = ViewLookup.findChildViewById(id, view);
            if (tvIdFirst == null) {
                break missingId;
            }
            id = R.id.viv_svip_medal;
            VImageView vivSvipMedal = ViewLookup.findChildViewById(id, view);
            if (vivSvipMedal == null) {
                break missingId;
            }
            id = R.id.svga_image_room_live;
            SvgaImageViewRes svgaImageRoomLive = ViewLookup.findChildViewById(id, view);
            if (svgaImageRoomLive == null) {
                break missingId;
            }
            id = R.id.rv_room_honor_icons;
            AutoScrollRecyclerView rvRoomHonorIcons = ViewLookup.findChildViewById(id, view);
            if (rvRoomHonorIcons == null) {
                break missingId;
            }
            id = R.id.rv_honor_icons;
            AutoScrollRecyclerView rvHonorIcons = ViewLookup.findChildViewById(id, view);
            if (rvHonorIcons == null) {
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
            id = R.id.v_iv_country_first;
            VImageView vIvCountryFirst = ViewLookup.findChildViewById(id, view);
            if (vIvCountryFirst == null) {
                break missingId;
            }
            // Reached only when every lookup above returned a view.
            return new RankingHeaderBinding((ConstraintLayout) view, ivHeadWear, ivAvatarFirst, llUserInfosFirst, tvEmptyFirst, ivGender, tvNameFirst, icon, tvIdFirst, vivSvipMedal, svgaImageRoomLive, rvRoomHonorIcons, rvHonorIcons, tvValue, llValue, vIvCountryFirst);
        }
        // getResourceName gives the full package:id/name form, so a missing tv_value yields a
        // message ending in id/tv_value. This String shares the block label's name, but labels and
        // variables live in separate namespaces.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
