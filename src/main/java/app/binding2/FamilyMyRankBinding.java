/*
 * Binds the family_my_rank layout to a ConstraintLayout root and five children: an inner
 * ConstraintLayout, a VImageView and three TextViews. inflate creates the tree with the inflater's
 * attach flag off, adds it to a parent itself when asked, and then calls bind; bind also serves
 * views inflated by other code. Lookups run in a fixed order, and the first missing id aborts
 * binding with a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * The own-family rank row under the family ranking list (included as my_rank_binding).
 */
public final class FamilyMyRankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same type as rootView but obtained by its own lookup of container_my_family_rank rather than
     * taken from the root.
     */
    public final ConstraintLayout containerMyFamilyRank;
    public final TextView tvRankNumber;
    public final VImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvCoins;

    public FamilyMyRankBinding(ConstraintLayout rootView, ConstraintLayout containerMyFamilyRank, TextView tvRankNumber, VImageView ivAvatar, TextView tvName, TextView tvCoins) {
        this.rootView = rootView;
        this.containerMyFamilyRank = containerMyFamilyRank;
        this.tvRankNumber = tvRankNumber;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvCoins = tvCoins;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyMyRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyMyRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_my_rank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Example: when tv_name is absent, the container, rank number and avatar are found, id is set
     * to R.id.tv_name, the null check breaks out of the block, and tv_coins is never looked up.
     */
    public static FamilyMyRankBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.container_my_family_rank;
            ConstraintLayout containerMyFamilyRank = ViewLookup.findChildViewById(id, view);
            if (containerMyFamilyRank == null) {
                break missingId;
            }
            id = R.id.tv_rank_number;
            TextView tvRankNumber = ViewLookup.findChildViewById(id, view);
            if (tvRankNumber == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewLookup.findChildViewById(id, view);
            if (tvCoins == null) {
                break missingId;
            }
            // Only reached when all five lookups returned non-null; the root itself is cast rather
            // than looked up, so a root that is not a ConstraintLayout throws ClassCastException
            // here.
            return new FamilyMyRankBinding((ConstraintLayout) view, containerMyFamilyRank, tvRankNumber, ivAvatar, tvName, tvCoins);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
