/*
 * Binds an already inflated profile layout. Its ConstraintLayout root holds a content container,
 * an empty-state view, five frames, an icon, a ScrollFirstRecyclerView, three avatars, a title
 * text and a cover image. There is no inflate here, so callers inflate the layout themselves and
 * pass its root to bind. bind checks sixteen children one by one with nested null tests, using raw
 * resource ids. It either builds the binding or throws with the resource name of the first id not
 * found.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.list.ScrollFirstRecyclerView;
import com.telvilia.widget.widget.ui.ListEmptyView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class ProfileBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final ListEmptyView emptyView;
    /**
     * frame1 to frame5 are filled in lookup order, each from its own id, and nothing in bind ties
     * them to one another.
     */
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final FrameLayout frame4;
    public final FrameLayout frame5;
    public final ImageView icon;
    /**
     * A ScrollFirstRecyclerView rather than a plain RecyclerView; the cast in bind throws
     * ClassCastException if the view under its id is another type.
     */
    public final ScrollFirstRecyclerView recyclerView;
    /**
     * avatar1 to avatar3 follow lookup order, each from a separate id.
     */
    public final VAvatar avatar1;
    public final VAvatar avatar2;
    public final VAvatar avatar3;
    public final TextView titleText;
    public final VImageView coverImage;

    public ProfileBinding2(ConstraintLayout root, ConstraintLayout content, ListEmptyView emptyView,
            FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, FrameLayout frame4, FrameLayout frame5,
            ImageView icon, ScrollFirstRecyclerView recyclerView, VAvatar avatar1, VAvatar avatar2, VAvatar avatar3,
            TextView titleText, VImageView coverImage) {
        this.root = root;
        this.content = content;
        this.emptyView = emptyView;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.titleText = titleText;
        this.coverImage = coverImage;
    }

    /**
     * rootView is assumed to be the inflated layout root: it is searched for every child and cast
     * to ConstraintLayout as the binding's root.
     */
    public static ProfileBinding2 bind(View rootView) {
        // Holds the id of the lookup in progress. Each id is stored before its lookup, so when any
        // test fails, the throw below reads the id that just failed.
        int missingId;
        missingId = 2131362088;
        ConstraintLayout content = (ConstraintLayout) views.ViewLookup.findChildViewById(missingId, rootView);
        // Each null test nests the next lookup inside it, so the return is reached only when all
        // sixteen lookups succeed; a null anywhere falls straight through to the throw.
        if (content != null) {
            missingId = 2131362386;
            ListEmptyView emptyView = (ListEmptyView) views.ViewLookup.findChildViewById(missingId, rootView);
            if (emptyView != null) {
                missingId = 2131362561;
                FrameLayout frame1 = (FrameLayout) views.ViewLookup.findChildViewById(missingId, rootView);
                if (frame1 != null) {
                    missingId = 2131362565;
                    FrameLayout frame2 = (FrameLayout) views.ViewLookup.findChildViewById(missingId, rootView);
                    if (frame2 != null) {
                        missingId = 2131362569;
                        FrameLayout frame3 = (FrameLayout) views.ViewLookup.findChildViewById(missingId, rootView);
                        if (frame3 != null) {
                            missingId = 2131362570;
                            FrameLayout frame4 = (FrameLayout) views.ViewLookup.findChildViewById(missingId, rootView);
                            if (frame4 != null) {
                                missingId = 2131362571;
                                FrameLayout frame5 = (FrameLayout) views.ViewLookup.findChildViewById(missingId, rootView);
                                if (frame5 != null) {
                                    missingId = 2131362732;
                                    Guideline titleStart = (Guideline) views.ViewLookup.findChildViewById(missingId, rootView);
                                    if (titleStart != null) {
                                        missingId = 2131362884;
                                        ImageView icon = (ImageView) views.ViewLookup.findChildViewById(missingId, rootView);
                                        if (icon != null) {
                                            missingId = 2131363974;
                                            // The explicit casts mean a view of the wrong type
                                            // under an id throws ClassCastException rather than
                                            // the missing-view message.
                                            ScrollFirstRecyclerView recyclerView = (ScrollFirstRecyclerView) views.ViewLookup.findChildViewById(missingId, rootView);
                                            if (recyclerView != null) {
                                                missingId = 2131364312;
                                                TextView titleStartView = (TextView) views.ViewLookup.findChildViewById(missingId, rootView);
                                                if (titleStartView != null) {
                                                    missingId = 2131364321;
                                                    VAvatar avatar1 = (VAvatar) views.ViewLookup.findChildViewById(missingId, rootView);
                                                    if (avatar1 != null) {
                                                        missingId = 2131364322;
                                                        VAvatar avatar2 = (VAvatar) views.ViewLookup.findChildViewById(missingId, rootView);
                                                        if (avatar2 != null) {
                                                            missingId = 2131364323;
                                                            VAvatar avatar3 = (VAvatar) views.ViewLookup.findChildViewById(missingId, rootView);
                                                            if (avatar3 != null) {
                                                                missingId = 2131364368;
                                                                TextView titleText = (TextView) views.ViewLookup.findChildViewById(missingId, rootView);
                                                                if (titleText != null) {
                                                                    missingId = 2131365392;
                                                                    VImageView coverImage = (VImageView) views.ViewLookup.findChildViewById(missingId, rootView);
                                                                    if (coverImage != null) {
                                                                        // rootView is cast to ConstraintLayout only here,
                                                                        // after every child is found; a different root type
                                                                        // fails at this point.
                                                                        return new ProfileBinding2((ConstraintLayout) rootView,
                                                                                content, emptyView, frame1, frame2, frame3,
                                                                                frame4, frame5, icon, recyclerView, avatar1,
                                                                                avatar2, avatar3, titleText, coverImage);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if frame3 is missing, missingId still holds the id set just before that lookup,
        // and getResourceName turns it into the name shown in the message. An id the resources
        // cannot resolve makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
    /**
     * Returns the rootView that bind cast and stored.
     */
    @Override public final View getRoot() { return root; }
}
