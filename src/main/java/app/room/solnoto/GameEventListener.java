/*
 * Implements the game view model's OnGameEventListener for a SolnoToComponent, keeping only that
 * component and declaring no methods of its own.
 */
package app.room.solnoto;

import com.telvilia.selmeria.module.game.MultipleUserGameComponentViewModel;
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent;

public final class GameEventListener implements MultipleUserGameComponentViewModel.OnGameEventListener {

    public final SolnoToComponent component;

    public GameEventListener(SolnoToComponent solnoToComponent) {
        this.component = solnoToComponent;
    }
}
