/*
 * Wraps a record row layout with an avatar, a nickname, a best marker, a time and a coin result
 * text. bind looks up the five children in field order and constructs the binding only when every
 * one is found. The first null lookup jumps to code that throws with that view's resource name.
 * inflate funnels into bind, so both ways of getting a binding apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout item_record; bind fails with the id of the first missing view.
 */
public final class ItemRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * VAvatar is the one custom widget type in this binding; the other children are ImageView and
     * TextView.
     */
    public final VAvatar ivAvatar;
    public final TextView tvNickname;
    public final ImageView ivBest;
    public final TextView tvTime;
    public final TextView tvResultCoin;

    public ItemRecordBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvNickname, ImageView ivBest, TextView tvTime, TextView tvResultCoin) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivBest = ivBest;
        this.tvTime = tvTime;
        this.tvResultCoin = tvResultCoin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes get no container to build params from, and the
     * view is not attached.
     */
    public static ItemRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attaching waits for the explicit
        // addView. That call runs only when attachToParent is true and then requires a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemRecordBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // If tv_time and tv_result_coin are both absent, the break happens at tv_time, because
        // that lookup comes first.
        missingId: {
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.iv_best;
            ImageView ivBest = ViewLookup.findChildViewById(id, view);
            if (ivBest == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewLookup.findChildViewById(id, view);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_result_coin;
            TextView tvResultCoin = ViewLookup.findChildViewById(id, view);
            if (tvResultCoin == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemRecordBinding((ConstraintLayout) view, ivAvatar, tvNickname, ivBest, tvTime, tvResultCoin);
        }
        // id still holds the failed lookup here, and getResourceName gives its readable name for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
