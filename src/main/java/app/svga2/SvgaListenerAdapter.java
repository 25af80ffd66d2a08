/*
 * Forwards SVGA animation callbacks to the listener set on the owning SvgaPairView, when one is
 * set. Play and load events pass straight through. On error it first clears the network view and
 * both image views held in the pair's binding, then forwards the error.
 */
package app.svga2;

import com.google.firebase.messaging.q_2;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;

public final class SvgaListenerAdapter implements SvgaNetView.OnAnimationSvgaListener {

    public final SvgaPairView owner;

    public SvgaListenerAdapter(SvgaPairView svgaPairView) {
        this.owner = svgaPairView;
    }

    @Override // com.telvilia.selmeria.module.common.SvgaNetView.OnAnimationSvgaListener
    public void onPlay() {
        // The listener is read from the pair on each callback, so a listener set or removed later
        // takes effect on the next event.
        SvgaNetView.OnAnimationSvgaListener animListener = this.owner.getAnimListener();
        if (animListener != null) {
            animListener.onPlay();
        }
    }

    @Override // com.telvilia.selmeria.module.common.SvgaNetView.OnAnimationSvgaListener
    public void onError() {
        SvgaPairView pair = this.owner;
        q_2 binding = pair.getBinding();
        SvgaNetView svgaNetView = (SvgaNetView) binding.e;
        // The views are cleared before the listener is told, so a listener reacting to the error
        // already sees them empty.
        svgaNetView.clearSvga();
        SvgaImageViewRes svgaImageViewRes = (SvgaImageViewRes) binding.c;
        svgaImageViewRes.clear();
        SvgaImageViewRes svgaImageViewRes2 = (SvgaImageViewRes) binding.d;
        svgaImageViewRes2.clear();
        SvgaNetView.OnAnimationSvgaListener animListener = pair.getAnimListener();
        if (animListener != null) {
            animListener.onError();
        }
    }

    @Override // com.telvilia.selmeria.module.common.SvgaNetView.OnAnimationSvgaListener
    public void onLoad() {
        SvgaNetView.OnAnimationSvgaListener animListener = this.owner.getAnimListener();
        if (animListener != null) {
            animListener.onLoad();
        }
    }
}
