/*
 * Reacts to an SVGA animation failure on a TreasureBoxPresenter's view by scheduling follow-up
 * work on the presenter's handler; play and load events are ignored.
 */
package app.treasurebox;

import app.config2.DispatchRunnable;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxPresenter;

public final class TreasureBoxAnimationListener implements SvgaNetView.OnAnimationSvgaListener{

    @Override
    public final void onPlay(){}

    @Override
    public final void onError(){
        TreasureBoxPresenter presenter = owner;
        // Clearing animationInfo afterwards means repeated errors post only once until
        // animationInfo is set again.
        if(presenter.animationInfo != null){
            presenter.handler.postDelayed(new DispatchRunnable(24, presenter), 20L);
            presenter.animationInfo = null;
        }
    }

    @Override
    public final void onLoad(){}

    public final TreasureBoxPresenter owner;

    public TreasureBoxAnimationListener(TreasureBoxPresenter treasureBoxPresenter){
        owner = treasureBoxPresenter;
    }
}
