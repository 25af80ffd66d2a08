package app.ui.anim;

import com.telvilia.widget.widget.anim.WaveView;

/**
 * Posted to a {@link WaveView}'s handler when its user is heard speaking: (re)starts the ripple.
 * kind tells which caller posted it.
 */
public final class WaveRunnable implements Runnable {
    private final WaveView waveView;
    private final int kind;

    public WaveRunnable(WaveView waveView, int kind) {
        this.waveView = waveView;
        this.kind = kind;
    }

    @Override
    public void run() {
        waveView.start();
    }
}
