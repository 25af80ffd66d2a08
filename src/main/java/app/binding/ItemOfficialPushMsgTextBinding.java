package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Official push message with text and a jump link: time label, cover image, title, content and
 * the jump text. The root is the main container; variant records which holder built it.
 */
public final class ItemOfficialPushMsgTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clMainContainer;
    public final TextView tvTime;
    public final TextView tvContent;
    public final TextView tvJump;
    public final TextView tvTitle;
    public final VImageView imgCover;
    public final int variant;

    public ItemOfficialPushMsgTextBinding(ConstraintLayout rootView, TextView tvTime, TextView tvContent,
            TextView tvJump, TextView tvTitle, VImageView imgCover, int variant) {
        this.rootView = rootView;
        this.clMainContainer = rootView;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvJump = tvJump;
        this.tvTitle = tvTitle;
        this.imgCover = imgCover;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
