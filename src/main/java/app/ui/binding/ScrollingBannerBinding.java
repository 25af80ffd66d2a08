/*
 * Represents three banner layouts under one type. Each constructor records its variant, 0, 1 or 2,
 * and keeps only the ConstraintLayout root as a field; getRoot returns that root for every
 * variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.list.AutoScrollRecyclerView;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class ScrollingBannerBinding implements ViewBinding {
    /**
     * 0, 1 or 2, fixed by whichever constructor ran; it is final, so it never changes afterwards.
     */
    public final int variant;
    public final ConstraintLayout root;

    public ScrollingBannerBinding(ConstraintLayout root, AppCompatTextView textView) {
        variant = 0;
        this.root = root;
    }

    /**
     * The three argument lists differ in count and types, which is what lets the constructors
     * overload one another.
     */
    public ScrollingBannerBinding(ConstraintLayout root, VAvatar avatar, ImageView imageView, TextView tvCount, TextView tvRoomCount, VImageView iconView) {
        variant = 1;
        this.root = root;
    }

    public ScrollingBannerBinding(ConstraintLayout root, ConstraintLayout contentView, ImageView imageView, VAvatar vAvatar, ImageView imageView2, ConstraintLayout layoutInfo, LinearLayout layoutBadge, AutoScrollRecyclerView nameView, AutoScrollRecyclerView infoView, SvgaImageViewRes svgView, TextView tvRoomCount, MarqueeTextView tvStageNumber, TextView tvNumberNo) {
        variant = 2;
        this.root = root;
    }

    @Override
    public View getRoot() {
        // Every branch, default included, returns root, so a new variant needs no case here unless
        // its root differs.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
