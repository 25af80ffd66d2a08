/*
 * Binds the profile layout under a CoordinatorLayout root and bundles two nested bindings with it.
 * statusBinding is bound on the status_layout child, and rows is bound on the same root. bind
 * looks the children up in a fixed order and binds the status child as soon as it is found. rows
 * is bound only after every other lookup has passed. The constructor is private, so inflate and
 * bind are the only ways to get an instance, and every directly looked-up view in one is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.VImageView;
import com.yy.yyeva.view.EvaAnimViewV3;
import views.ViewLookup;

/**
 * View binding of the user profile screen (R.layout.profile): the top bar, tabs and pager, the
 * status buttons and effect players. The profile body on the same root is bound as rows.
 */
public final class ProfileBindingHost implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the profile layout's root must be a CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    /**
     * Bound on the root view itself rather than on a child.
     */
    public final ProfileBinding rows;

    /**
     * Bound on the status_layout child, which is the first lookup in bind.
     */
    public final ProfileStatusBinding statusBinding;

    public final View topView;

    public final VgoTopBar topBar;

    public final TabLayout tab;

    public final ViewPager2 pager;

    public final View blockView;

    public final VImageView backgroundImage;

    public final ImageView gifBadge;

    public final SvgaNetView svgaView;

    public final SvgaNetView mountSvga;

    public final PlayerView mp4PlayerViewMounts;

    public final EvaAnimViewV3 evaPlayerViewMounts;

    public final ImageView fabCreateMoment;

    public final LinearLayout liveBadgeContainer;

    public final SvgaImageViewRes liveBadgeSvga;

    /**
     * Being private, it can only be reached through bind, so bind's null checks cannot be skipped
     * by constructing the binding directly.
     */
    private ProfileBindingHost(CoordinatorLayout rootView, ProfileBinding rows, ProfileStatusBinding statusBinding,
            View topView, VgoTopBar topBar, TabLayout tab, ViewPager2 pager, View blockView,
            VImageView backgroundImage, ImageView gifBadge, SvgaNetView svgaView, SvgaNetView mountSvga,
            PlayerView mp4PlayerViewMounts, EvaAnimViewV3 evaPlayerViewMounts, ImageView fabCreateMoment,
            LinearLayout liveBadgeContainer, SvgaImageViewRes liveBadgeSvga) {
        this.rootView = rootView;
        this.rows = rows;
        this.statusBinding = statusBinding;
        this.topView = topView;
        this.topBar = topBar;
        this.tab = tab;
        this.pager = pager;
        this.blockView = blockView;
        this.backgroundImage = backgroundImage;
        this.gifBadge = gifBadge;
        this.svgaView = svgaView;
        this.mountSvga = mountSvga;
        this.mp4PlayerViewMounts = mp4PlayerViewMounts;
        this.evaPlayerViewMounts = evaPlayerViewMounts;
        this.fabCreateMoment = fabCreateMoment;
        this.liveBadgeContainer = liveBadgeContainer;
        this.liveBadgeSvga = liveBadgeSvga;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ProfileBindingHost inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBindingHost inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself for bind. A true attachToParent needs a
        // non-null parent, because addView is called on it.
        View view = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileBindingHost bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup that returns null breaks to the throw with id set to that child. For
        // example, a missing tab is reported after status_layout, top_view and top_bar were found.
        // Fifteen children are checked in all.
        missingId: {
            id = R.id.status_layout;
            View statusLayout = ViewLookup.findChildViewById(id, view);
            if (statusLayout == null) {
                break missingId;
            }
            // Runs before top_view is checked, so if ProfileStatusBinding.bind throws, its
            // exception surfaces instead of this method's missing-id report for any later child.
            ProfileStatusBinding statusBinding = ProfileStatusBinding.bind(statusLayout);
            id = R.id.top_view;
            View topView = ViewLookup.findChildViewById(id, view);
            if (topView == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tab;
            TabLayout tab = ViewLookup.findChildViewById(id, view);
            if (tab == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            id = R.id.block_view;
            View blockView = ViewLookup.findChildViewById(id, view);
            if (blockView == null) {
                break missingId;
            }
            id = R.id.background_image;
            VImageView backgroundImage = ViewLookup.findChildViewById(id, view);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.gif_badge;
            ImageView gifBadge = ViewLookup.findChildViewById(id, view);
            if (gifBadge == null) {
                break missingId;
            }
            id = R.id.svga_view;
            SvgaNetView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.mount_svga;
            SvgaNetView mountSvga = ViewLookup.findChildViewById(id, view);
            if (mountSvga == null) {
                break missingId;
            }
            id = R.id.mp4_player_view_mounts;
            PlayerView mp4PlayerViewMounts = ViewLookup.findChildViewById(id, view);
            if (mp4PlayerViewMounts == null) {
                break missingId;
            }
            id = R.id.eva_player_view_mounts;
            EvaAnimViewV3 evaPlayerViewMounts = ViewLookup.findChildViewById(id, view);
            if (evaPlayerViewMounts == null) {
                break missingId;
            }
            id = R.id.fab_create_moment;
            ImageView fabCreateMoment = ViewLookup.findChildViewById(id, view);
            if (fabCreateMoment == null) {
                break missingId;
            }
            id = R.id.live_badge_container;
            LinearLayout liveBadgeContainer = ViewLookup.findChildViewById(id, view);
            if (liveBadgeContainer == null) {
                break missingId;
            }
            id = R.id.live_badge_svga;
            SvgaImageViewRes liveBadgeSvga = ViewLookup.findChildViewById(id, view);
            if (liveBadgeSvga == null) {
                break missingId;
            }
            // The profile body shares the root, so it is bound on the same view.
            ProfileBinding rows = ProfileBinding.bind(view);
            // Reached only after all fifteen children are found and rows is bound. The arguments
            // follow the constructor's order, which lists rows and statusBinding before the views.
            return new ProfileBindingHost((CoordinatorLayout) view, rows, statusBinding, topView, topBar, tab,
                    pager, blockView, backgroundImage, gifBadge, svgaView, mountSvga, mp4PlayerViewMounts,
                    evaPlayerViewMounts, fabCreateMoment, liveBadgeContainer, liveBadgeSvga);
        }
        // Uses the last id assigned before the break and gives it in the full package:id/name
        // form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
