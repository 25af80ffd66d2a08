/*
 * Holds a FrameLayout root and the SVGAImageView inside it, both supplied to the constructor, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Effect content layer holding an svga view.
 */
public final class SvgaContentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SVGAImageView svgaView;

    public SvgaContentBinding(FrameLayout rootView, SVGAImageView svgaView) {
        this.rootView = rootView;
        this.svgaView = svgaView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
