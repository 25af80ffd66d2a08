/*
 * Turns an inflated naming_gift_rank_item layout into typed view references. inflate creates the
 * view and hands it to bind. bind looks up the nine child views in a fixed order and builds the
 * binding only when every one is found; otherwise it throws, naming the first missing id. getRoot
 * returns the root view that bind took in, cast to ConstraintLayout.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout naming_gift_rank_item; bind fails with the id of the first missing view.
 */
public final class NamingGiftRankItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvRank;
    public final ImageView ivFirstFrame;
    public final TextView tvFirstLabel;
    public final ImageView ivFirstBadge;
    public final VAvatar avatarUser;
    public final TextView tvUserName;
    public final VImageView vivGiftIcon;
    public final VImageView vivCountry;
    public final TextView tvCount;

    public NamingGiftRankItemBinding(ConstraintLayout rootView, TextView tvRank, ImageView ivFirstFrame, TextView tvFirstLabel, ImageView ivFirstBadge, VAvatar avatarUser, TextView tvUserName, VImageView vivGiftIcon, VImageView vivCountry, TextView tvCount) {
        this.rootView = rootView;
        this.tvRank = tvRank;
        this.ivFirstFrame = ivFirstFrame;
        this.tvFirstLabel = tvFirstLabel;
        this.ivFirstBadge = ivFirstBadge;
        this.avatarUser = avatarUser;
        this.tvUserName = tvUserName;
        this.vivGiftIcon = vivGiftIcon;
        this.vivCountry = vivCountry;
        this.tvCount = tvCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout's root attributes are not turned into layout params
     * here.
     */
    public static NamingGiftRankItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NamingGiftRankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attachment
        // is always left to the addView below, so the view is added at most once.
        View view = inflater.inflate(R.layout.naming_gift_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NamingGiftRankItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the view that was not found. For example, a missing tv_first_label leaves id at
        // R.id.tv_first_label, and the message names that resource. Reaching the return means all
        // nine lookups succeeded.
        missingId: {
            id = R.id.tv_rank;
            TextView tvRank = ViewLookup.findChildViewById(id, view);
            if (tvRank == null) {
                break missingId;
            }
            id = R.id.iv_first_frame;
            ImageView ivFirstFrame = ViewLookup.findChildViewById(id, view);
            if (ivFirstFrame == null) {
                break missingId;
            }
            id = R.id.tv_first_label;
            TextView tvFirstLabel = ViewLookup.findChildViewById(id, view);
            if (tvFirstLabel == null) {
                break missingId;
            }
            id = R.id.iv_first_badge;
            ImageView ivFirstBadge = ViewLookup.findChildViewById(id, view);
            if (ivFirstBadge == null) {
                break missingId;
            }
            id = R.id.avatar_user;
            VAvatar avatarUser = ViewLookup.findChildViewById(id, view);
            if (avatarUser == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewLookup.findChildViewById(id, view);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.viv_gift_icon;
            VImageView vivGiftIcon = ViewLookup.findChildViewById(id, view);
            if (vivGiftIcon == null) {
                break missingId;
            }
            id = R.id.viv_country;
            VImageView vivCountry = ViewLookup.findChildViewById(id, view);
            if (vivCountry == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewLookup.findChildViewById(id, view);
            if (tvCount == null) {
                break missingId;
            }
            // The cast requires the passed view itself to be a ConstraintLayout; any other root
            // fails with ClassCastException rather than the missing-view message.
            return new NamingGiftRankItemBinding((ConstraintLayout) view, tvRank, ivFirstFrame, tvFirstLabel, ivFirstBadge, avatarUser, tvUserName, vivGiftIcon, vivCountry, tvCount);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing id exactly.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
