/*
 * Pairs a ConstraintLayout root with one SvgaNetView, both supplied through the constructor. The
 * view is offered both as a public field and through a getter.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;

public final class SvgaNetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SvgaNetView svgaImage;

    public SvgaNetBinding(
            ConstraintLayout rootView,
            SvgaNetView svgaImage) {
        this.rootView = rootView;
        this.svgaImage = svgaImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The same view as {@link #svgaImage}, under the name other callers use. */
    public SvgaNetView getSvgaView() {
        return svgaImage;
    }
}
