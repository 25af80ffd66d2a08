// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the app-to-game interface of a loaded game (see LorraDor.loadMG): its view, and its end.
package tech.renlefen.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    /** The view the game draws into, for the app to add to its layout. */
    View getGameView();

    /** Ends the game: its view is dropped and the game reports it is destroyed. */
    boolean destroyMG();
}
