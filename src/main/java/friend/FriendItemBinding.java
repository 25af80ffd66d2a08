/*
 * Holds a set of views its caller has already found, plus a view type number. getRoot hands back
 * the ConstraintLayout root, so the binding can be used wherever a ViewBinding is expected.
 */
package friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivJaltaRex;
    public final LinearLayout llSeat;
    public final TextView tvNameId;
    public final TextView tvSeatId;
    public final int viewType;

    /**
     * Every view is stored exactly as passed, and nothing here checks for null. viewType is kept
     * as given and is not read anywhere in this class.
     */
    public FriendItemBinding(ConstraintLayout rootView, ImageView ivJaltaRex, LinearLayout llSeat, TextView tvNameId, TextView tvSeatId, int viewType) {
        this.rootView = rootView;
        this.ivJaltaRex = ivJaltaRex;
        this.llSeat = llSeat;
        this.tvNameId = tvNameId;
        this.tvSeatId = tvSeatId;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
