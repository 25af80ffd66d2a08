/*
 * Turns an inflated animation_broadcast_lucky_gift layout into typed references to its avatar,
 * text, rate icon and content root. inflate hands the new view to bind, which looks the four
 * children up in that order. bind throws, naming the first id it could not find, unless all four
 * are present.
 */
package contentbinding;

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
 * Binds the views of layout animation_broadcast_lucky_gift; bind fails with the id of the first missing view.
 */
public final class AnimationBroadcastLuckyGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TextView text;
    public final ImageView rateIcon;
    public final View contentRoot;

    public AnimationBroadcastLuckyGiftBinding(ConstraintLayout rootView, VAvatar avatar, TextView text, ImageView rateIcon, View contentRoot) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.text = text;
        this.rateIcon = rateIcon;
        this.contentRoot = contentRoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AnimationBroadcastLuckyGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent only for layout params and is never attached by the
     * inflater; when attachToParent is set, addView attaches it instead.
     */
    public static AnimationBroadcastLuckyGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.animation_broadcast_lucky_gift, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AnimationBroadcastLuckyGiftBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out here to the throw, with id still set to that view. If only
        // content_root is absent, the first three lookups pass and the message names
        // R.id.content_root.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewLookup.findChildViewById(id, view);
            if (text == null) {
                break missingId;
            }
            id = R.id.rate_icon;
            ImageView rateIcon = ViewLookup.findChildViewById(id, view);
            if (rateIcon == null) {
                break missingId;
            }
            id = R.id.content_root;
            View contentRoot = ViewLookup.findChildViewById(id, view);
            if (contentRoot == null) {
                break missingId;
            }
            // Reached only when all four children were found; the root itself must be a
            // ConstraintLayout, or the cast throws.
            return new AnimationBroadcastLuckyGiftBinding((ConstraintLayout) view, avatar, text, rateIcon, contentRoot);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
