/*
 * Binds the views of the activity share dialog layout into final fields, so callers reach them
 * without looking each one up again. inflate builds the layout, adds it to the parent only when
 * asked, and passes the view to bind. bind looks up the five required children in order and builds
 * the binding only once every one is found. The first one missing stops the lookups and throws an
 * exception that names it.
 */
package app.activityshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Views of the region activity share dialog (activity_share_layout): the inviting user's avatar
 * and name, the activity banner, the "ended" badge and the go button.
 */
public final class ActivityShareBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final VAvatar avatar;
    public final TextView nameText;
    public final VImageView bannerView;
    public final View statusView;
    public final TextView tvGo;

    public ActivityShareBinding(FrameLayout rootView, VAvatar avatar, TextView nameText, VImageView bannerView,
            View statusView, TextView tvGo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.bannerView = bannerView;
        this.statusView = statusView;
        this.tvGo = tvGo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root layout params from the XML are not applied.
     */
    public static ActivityShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false so the view takes the parent's layout params without being
     * added yet; when attachToParent is true, parent must not be null.
     */
    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_share_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityShareBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any failed lookup breaks out of this block, skipping the constructor, so reaching the
        // code after it means some view was missing.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.banner_view;
            VImageView bannerView = ViewLookup.findChildViewById(id, view);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.status_view;
            View statusView = ViewLookup.findChildViewById(id, view);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.tv_go;
            TextView tvGo = ViewLookup.findChildViewById(id, view);
            if (tvGo == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; any other root throws
            // ClassCastException.
            return new ActivityShareBinding((FrameLayout) view, avatar, nameText, bannerView, statusView, tvGo);
        }
        // getResourceName turns the int id into its full resource name, so the message is
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
