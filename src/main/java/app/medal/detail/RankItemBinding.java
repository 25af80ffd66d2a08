/*
 * Wraps an inflated medal_rank_item row so callers reach its six child views through typed final
 * fields instead of repeated lookups. inflate builds the row from the layout, adds it to the
 * parent only when asked, and then hands it to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every lookup succeeds; the row view itself is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package app.medal.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout medal_rank_item, one row of a medal's unlock ranking: the clickable
 * container, the avatar, the rank, name and time texts and the live animation. bind fails with
 * the id of the first missing view.
 */
public final class RankItemBinding implements ViewBinding {
    /**
     * The row view given to bind; getRoot returns this same object.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout llContainer;
    public final VAvatar avatar;
    public final TextView rank;
    public final TextView name;
    public final TextView time;
    public final SvgaImageViewRes svga;

    public RankItemBinding(ConstraintLayout rootView, LinearLayout llContainer, VAvatar avatar, TextView rank,
            TextView name, TextView time, SvgaImageViewRes svga) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.avatar = avatar;
        this.rank = rank;
        this.name = name;
        this.time = time;
        this.svga = svga;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated with attachToParent false and added by hand, so the returned view is
        // always the row rather than the parent; parent must be non-null whenever attachToParent
        // is true, since addView is called on it.
        View view = inflater.inflate(R.layout.medal_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RankItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, while the success
        // path returns from inside it, so the code after the block runs only on failure.
        missingId: {
            // The lookup order decides which id is reported when several views are missing:
            // ll_container is checked first, svga last.
            id = R.id.ll_container;
            LinearLayout llContainer = ViewLookup.findChildViewById(id, view);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.rank;
            TextView rank = ViewLookup.findChildViewById(id, view);
            if (rank == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewLookup.findChildViewById(id, view);
            if (name == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewLookup.findChildViewById(id, view);
            if (time == null) {
                break missingId;
            }
            id = R.id.svga;
            SvgaImageViewRes svga = ViewLookup.findChildViewById(id, view);
            if (svga == null) {
                break missingId;
            }
            // The cast throws ClassCastException rather than the missing-view error if the
            // layout's root is not a ConstraintLayout.
            return new RankItemBinding((ConstraintLayout) view, llContainer, avatar, rank, name, time, svga);
        }
        // getResourceName gives the full package:type/name form of the id that failed, for example
        // the name of R.id.avatar when only the avatar is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
