/*
 * Binds reward_item: the root plus a nested ConstraintLayout container, an image and two
 * TextViews. Both inflate overloads end in bind. bind looks the four children up in order and
 * throws with the resource name of the first one missing rather than returning a partial binding.
 */
package app.ui.binding;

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
 * One treasure box reward: image, count and price.
 */
public final class RewardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Has the same type as rootView, and the constructor takes it second. Swapping the two at a
     * call site would compile but would point getRoot at the wrong view.
     */
    public final ConstraintLayout containerItem;
    public final VImageView vivRewardImage;
    public final TextView tvRewardCount;
    public final TextView tvRewardPrice;

    public RewardItemBinding(ConstraintLayout rootView, ConstraintLayout containerItem, VImageView vivRewardImage, TextView tvRewardCount, TextView tvRewardPrice) {
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.vivRewardImage = vivRewardImage;
        this.tvRewardCount = tvRewardCount;
        this.tvRewardPrice = tvRewardPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RewardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives the root through
     * addView after an inflate that does not attach.
     */
    public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reward_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The order is container_item, viv_reward_image, tv_reward_count, tv_reward_price. If only
     * tv_reward_price is absent, the three earlier lookups still run before the throw names it.
     */
    public static RewardItemBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.container_item;
            ConstraintLayout containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.viv_reward_image;
            VImageView vivRewardImage = ViewLookup.findChildViewById(id, view);
            if (vivRewardImage == null) {
                break missingId;
            }
            id = R.id.tv_reward_count;
            TextView tvRewardCount = ViewLookup.findChildViewById(id, view);
            if (tvRewardCount == null) {
                break missingId;
            }
            id = R.id.tv_reward_price;
            TextView tvRewardPrice = ViewLookup.findChildViewById(id, view);
            if (tvRewardPrice == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout unchecked; any other root type raises
            // ClassCastException here.
            return new RewardItemBinding((ConstraintLayout) view, containerItem, vivRewardImage, tvRewardCount, tvRewardPrice);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
