/*
 * Gathers the ConstraintLayout root of game_center and five children into one object: a banner, a
 * profile frame, a custom touch layout, a refresh container and a top bar. inflate builds the
 * hierarchy and delegates to bind, which resolves each child by id in field order. bind constructs
 * the binding only when all five are present; otherwise it throws, naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.CustomConstraintLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.BannerWidget;

import views.ViewLookup;

/**
 * Binds the views of layout game_center for its screen; bind fails with the id of the first missing view.
 */
public final class GameCenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BannerWidget banner;
    public final FrameLayout frameProfile;
    public final CustomConstraintLayout touchLayout;
    public final SmartRefreshLayout refreshLayout;
    public final VgoTopBar topBar;

    public GameCenterBinding(ConstraintLayout rootView, BannerWidget banner, FrameLayout frameProfile, CustomConstraintLayout touchLayout, SmartRefreshLayout refreshLayout, VgoTopBar topBar) {
        this.rootView = rootView;
        this.banner = banner;
        this.frameProfile = frameProfile;
        this.touchLayout = touchLayout;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no parent-derived layout params and is never
     * attached.
     */
    public static GameCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false for the inflater; parent contributes only layout params, and
     * addView attaches the root afterwards when attachToParent is true, which needs a non-null
     * parent.
     */
    public static GameCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.game_center, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GameCenterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run banner, frame_profile, touch_layout, refresh_layout, top_bar, and a break
        // leaves id at the failing one; for example, a layout lacking top_bar fails only after the
        // first four lookups succeed.
        missingId: {
            id = R.id.banner;
            BannerWidget banner = ViewLookup.findChildViewById(id, view);
            if (banner == null) {
                break missingId;
            }
            id = R.id.frame_profile;
            FrameLayout frameProfile = ViewLookup.findChildViewById(id, view);
            if (frameProfile == null) {
                break missingId;
            }
            id = R.id.touch_layout;
            CustomConstraintLayout touchLayout = ViewLookup.findChildViewById(id, view);
            if (touchLayout == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new GameCenterBinding((ConstraintLayout) view, banner, frameProfile, touchLayout, refreshLayout, topBar);
        }
        // Turns the int id into its full resource name so the message names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
