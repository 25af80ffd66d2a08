/*
 * Binds the photos_grid_widget layout: inflate builds the views and bind looks up five required
 * children under the root. The binding is built only once all five are found. The first missing
 * child ends the lookup with a NullPointerException naming that id. The root must be a
 * ConstraintLayout.
 */
package gridbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of layout photos_grid_widget; bind fails with the id of the first missing view.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View btnMore;
    public final LinearLayout llLike;
    public final ImageView ivLike;
    public final TextView tvLikeCount;
    public final RecyclerView rvPicture;

    /**
     * The parameters come in a different order from the field declarations (rvPicture comes before
     * ivLike), so callers must follow this signature.
     */
    public FriendItemBinding(ConstraintLayout rootView, View btnMore, LinearLayout llLike, RecyclerView rvPicture, ImageView ivLike, TextView tvLikeCount) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.llLike = llLike;
        this.rvPicture = rvPicture;
        this.ivLike = ivLike;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the view by hand, so the inflated root is
        // always what gets bound. Passing attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.photos_grid_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any break skips the return and falls through to the exception, with id still holding the
        // lookup that failed. For example, if ll_like is absent, id is R.id.ll_like even though
        // btn_more was already found.
        missingId: {
            id = R.id.btn_more;
            View btnMore = ViewLookup.findChildViewById(id, view);
            if (btnMore == null) {
                break missingId;
            }
            id = R.id.ll_like;
            LinearLayout llLike = ViewLookup.findChildViewById(id, view);
            if (llLike == null) {
                break missingId;
            }
            id = R.id.rvRankList;
            RecyclerView rvPicture = ViewLookup.findChildViewById(id, view);
            if (rvPicture == null) {
                break missingId;
            }
            id = R.id.iv_like;
            ImageView ivLike = ViewLookup.findChildViewById(id, view);
            if (ivLike == null) {
                break missingId;
            }
            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewLookup.findChildViewById(id, view);
            if (tvLikeCount == null) {
                break missingId;
            }
            // The root is cast here, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException, even after every lookup has succeeded.
            return new FriendItemBinding((ConstraintLayout) view, btnMore, llLike, rvPicture, ivLike, tvLikeCount);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
