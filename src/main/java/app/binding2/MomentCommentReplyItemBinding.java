/*
 * Holds direct references to the ten views of one comment-reply row, taken from an inflated
 * moment_comment_reply_item layout. Either inflate method creates the row and hands it to bind,
 * which looks up each required child by id in a fixed order. It returns a binding only when all
 * nine children are present; otherwise it throws a NullPointerException naming the first id it
 * could not find. The root view must itself be a ConstraintLayout, because bind casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout moment_comment_reply_item; bind fails with the id of the first missing view.
 */
public final class MomentCommentReplyItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Bound from R.id.avatar_3, not from an id matching the field name, so renaming the layout id
     * needs the lookup in bind changed too.
     */
    public final VAvatar avatar;
    public final ImageView likeIcon;
    public final ImageView moreIcon;
    public final SvgaImageViewRes svga;
    public final TextView contentText;
    public final TextView likeCountText;
    public final TextView dateText;
    public final TextView replyText;
    public final View divider;

    /**
     * Arguments are stored as given with no null checks, so building the binding directly skips
     * the presence checks that bind performs.
     */
    public MomentCommentReplyItemBinding(ConstraintLayout rootView, VAvatar avatar, ImageView likeIcon, ImageView moreIcon, SvgaImageViewRes svga, TextView contentText, TextView likeCountText, TextView dateText, TextView replyText, View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.svga = svga;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.dateText = dateText;
        this.replyText = replyText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes in the XML are not turned into
     * layout params until the view is added somewhere.
     */
    public static MomentCommentReplyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentCommentReplyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, then
        // attaches by hand below. When attachToParent is true the parent must be non-null, or
        // addView throws.
        View view = inflater.inflate(R.layout.moment_comment_reply_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCommentReplyItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried. For example, if like_icon and svga_4 are both absent, the checks stop at
        // like_icon and only that name is reported.
        missingId: {
            id = R.id.avatar_3;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.like_icon;
            ImageView likeIcon = ViewLookup.findChildViewById(id, view);
            if (likeIcon == null) {
                break missingId;
            }
            id = R.id.more_icon;
            ImageView moreIcon = ViewLookup.findChildViewById(id, view);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.svga_4;
            SvgaImageViewRes svga = ViewLookup.findChildViewById(id, view);
            if (svga == null) {
                break missingId;
            }
            id = R.id.content_text_2;
            TextView contentText = ViewLookup.findChildViewById(id, view);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.like_count_text;
            TextView likeCountText = ViewLookup.findChildViewById(id, view);
            if (likeCountText == null) {
                break missingId;
            }
            id = R.id.date_text_2;
            TextView dateText = ViewLookup.findChildViewById(id, view);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.reply_text;
            TextView replyText = ViewLookup.findChildViewById(id, view);
            if (replyText == null) {
                break missingId;
            }
            id = R.id.divider_2;
            View divider = ViewLookup.findChildViewById(id, view);
            if (divider == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout
            // fails here with a ClassCastException instead.
            return new MomentCommentReplyItemBinding((ConstraintLayout) view, avatar, likeIcon, moreIcon, svga, contentText, likeCountText, dateText, replyText, divider);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
