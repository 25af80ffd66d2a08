/*
 * Wraps an inflated fragment_rank_item row: inflate builds the views and passes the root to bind.
 * bind requires container_item, iv_room_avatar, tv_name, tv_rank_number and tv_coins, in that
 * order, before it builds the binding. A null lookup ends the labeled block early and bind throws,
 * so a returned binding has all five fields filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout fragment_rank_item; bind fails with the id of the first missing view.
 */
public final class FragmentRankItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout containerItem;
    public final VAvatar ivRoomAvatar;
    public final TextView tvName;
    public final TextView tvRankNumber;
    public final TextView tvCoins;

    public FragmentRankItemBinding(ConstraintLayout rootView, ConstraintLayout containerItem, VAvatar ivRoomAvatar, TextView tvName, TextView tvRankNumber, TextView tvCoins) {
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.ivRoomAvatar = ivRoomAvatar;
        this.tvName = tvName;
        this.tvRankNumber = tvRankNumber;
        this.tvCoins = tvCoins;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRankItemBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached row: null parent and false, so addView is never called.
        return inflate(inflater, null, false);
    }

    public static FragmentRankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout parameters. The caller's
        // flag is applied by addView, and true with a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRankItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.container_item;
            ConstraintLayout containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.iv_room_avatar;
            VAvatar ivRoomAvatar = ViewLookup.findChildViewById(id, view);
            if (ivRoomAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_rank_number;
            TextView tvRankNumber = ViewLookup.findChildViewById(id, view);
            if (tvRankNumber == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewLookup.findChildViewById(id, view);
            if (tvCoins == null) {
                break missingId;
            }
            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new FragmentRankItemBinding((ConstraintLayout) view, containerItem, ivRoomAvatar, tvName, tvRankNumber, tvCoins);
        }
        // Example: if tv_name resolves but tv_rank_number does not, id still holds tv_rank_number
        // here and the message ends with its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
