/*
 * Holds one of two stage layouts in a single binding type: the first constructor builds variant 0,
 * rooted at a ConstraintLayout, and the second builds variant 1, rooted at the LinearLayout
 * topBar. The shared fields are typed broadly enough to take both layouts' views, so a field's
 * concrete class depends on variant. With no inflate or bind, callers construct it from views
 * already found and must check variant before casting a field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import com.opensource.svgaplayer.SVGAImageView;

import me.relex.circleindicator.CircleIndicator3;

public final class StageLayoutBinding implements ViewBinding {
    // 0: rooted at the ConstraintLayout, otherwise at the LinearLayout
    public final int variant;
    public final LinearLayout topBar;
    /**
     * Typed ViewGroup because variant 0 passes a ConstraintLayout and variant 1 a
     * CircleIndicator3.
     */
    public final ViewGroup container;
    /**
     * In variant 1 this ConstraintLayout is only a field; getRoot returns topBar instead.
     */
    public final ConstraintLayout root;
    public final FrameLayout leftFrame;
    /**
     * A VAvatar in variant 0 and a CircleIndicator3 in variant 1, so casting to either needs the
     * variant checked first.
     */
    public final View indicatorLeft;
    public final View linkLeft;
    public final View linkRight;
    public final FrameLayout rightFrame;
    public final LinearLayout bottomBar;
    public final View panelView;
    public final View panelView2;
    /**
     * Declared as SVGAImageView, yet variant 0 passes an SvgaImageViewRes and variant 1 an
     * SvgaNetView, so both must be SVGAImageView subclasses for this to compile.
     */
    public final SVGAImageView netView;
    public final SVGAImageView svgaView;
    public final TextView titleView;
    public final VImageView iconView;
    public final ViewStub viewStub;
    /**
     * These three fields hold TextViews in variant 0 and ViewStubs in variant 1; a ViewStub
     * replaces itself when inflated, so in variant 1 each field keeps the stub, not the view it
     * inflates into.
     */
    public final View stubRight;
    public final View stubBottom;
    public final View stubEnd;
    /**
     * Typed Object because variant 0 passes a TextView and variant 1 a RelativeTextBinding.
     */
    public final Object innerBinding;

    public StageLayoutBinding(ConstraintLayout root, VAvatar indicatorLeft, ConstraintLayout container, LinearLayout topBar, SVGAImageView svgaView, FrameLayout leftFrame, FrameLayout rightFrame, Group linkLeft, ImageView linkRight, View panelView2, ImageView panelView, LinearLayout bottomBar, SvgaImageViewRes netView, TextView titleView, TextView stubRight, TextView stubBottom, TextView stubEnd, TextView innerBinding, VImageView iconView, ViewStub viewStub) {
        variant = 0;
        this.root = root;
        this.indicatorLeft = indicatorLeft;
        this.container = container;
        this.topBar = topBar;
        this.svgaView = svgaView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.linkLeft = linkLeft;
        this.linkRight = linkRight;
        this.panelView2 = panelView2;
        this.panelView = panelView;
        this.bottomBar = bottomBar;
        this.netView = netView;
        this.titleView = titleView;
        this.stubRight = stubRight;
        this.stubBottom = stubBottom;
        this.stubEnd = stubEnd;
        this.innerBinding = innerBinding;
        this.iconView = iconView;
        this.viewStub = viewStub;
    }

    public StageLayoutBinding(LinearLayout topBar, CircleIndicator3 container, ConstraintLayout root, FrameLayout leftFrame, CircleIndicator3 indicatorLeft, IconLinkSlideWidget linkLeft, IconLinkSlideWidget linkRight, FrameLayout rightFrame, LinearLayout bottomBar, LinearLayout panelView, LinearLayout panelView2, SvgaNetView netView, SVGAImageView svgaView, TextView titleView, VImageView iconView, ViewStub viewStub, ViewStub stubRight, ViewStub stubBottom, ViewStub stubEnd, RelativeTextBinding innerBinding) {
        variant = 1;
        this.topBar = topBar;
        this.container = container;
        this.root = root;
        this.leftFrame = leftFrame;
        this.indicatorLeft = indicatorLeft;
        this.linkLeft = linkLeft;
        this.linkRight = linkRight;
        this.rightFrame = rightFrame;
        this.bottomBar = bottomBar;
        this.panelView = panelView;
        this.panelView2 = panelView2;
        this.netView = netView;
        this.svgaView = svgaView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.viewStub = viewStub;
        this.stubRight = stubRight;
        this.stubBottom = stubBottom;
        this.stubEnd = stubEnd;
        this.innerBinding = innerBinding;
    }

    @Override
    public View getRoot() {
        // Variant 0 returns root; any other value, 1 included, returns topBar.
        switch (variant) {
            case 0:
                return root;
            default:
                return topBar;
        }
    }
}
