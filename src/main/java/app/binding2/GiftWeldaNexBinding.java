/*
 * Holds typed references to the ConstraintLayout root of gift_welda_nex and six children: an
 * avatar image, a nickname text, a pager, a face image, a top bar and a tab layout. inflate
 * produces the hierarchy and passes it to bind. bind looks the children up one by one and builds
 * the binding only if every lookup returns a view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of layout gift_welda_nex for its screen; bind fails with the id of the first missing view.
 */
public final class GiftWeldaNexBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView avatar;
    public final TextView nickname;
    public final ViewPager2 pager;
    public final ImageView faceImage;
    public final VgoTopBar topBar;
    public final TabLayout tabLayout;

    /**
     * Stores the views as given without checks; bind is the path that guarantees none of them is
     * null.
     */
    public GiftWeldaNexBinding(ConstraintLayout rootView, VImageView avatar, TextView nickname, ViewPager2 pager, ImageView faceImage, VgoTopBar topBar, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.pager = pager;
        this.faceImage = faceImage;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root has no parent-derived layout
     * params.
     */
    public static GiftWeldaNexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only sets layout params, then calls addView when
     * attachToParent is true; parent must be non-null in that case.
     */
    public static GiftWeldaNexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.gift_welda_nex, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftWeldaNexBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each step sets id before its lookup, so a break leaves it naming the failed view; with
        // avatar, nickname and pager present but face_image absent, the message names face_image.
        missingId: {
            id = R.id.avatar;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewLookup.findChildViewById(id, view);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            id = R.id.face_image;
            ImageView faceImage = ViewLookup.findChildViewById(id, view);
            if (faceImage == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless the layout's root is a
            // ConstraintLayout.
            return new GiftWeldaNexBinding((ConstraintLayout) view, avatar, nickname, pager, faceImage, topBar, tabLayout);
        }
        // getResourceName converts the int id into its resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
