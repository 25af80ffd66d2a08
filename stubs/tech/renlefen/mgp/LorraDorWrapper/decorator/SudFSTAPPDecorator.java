// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the app-to-game helper of its app wrapper, over the loaded game's ISudFSTAPP.
package tech.renlefen.mgp.LorraDorWrapper.decorator;

import tech.renlefen.mgp.core.ISudFSTAPP;

public class SudFSTAPPDecorator {
    private ISudFSTAPP iSudFSTAPP;

    public void setISudFSTAPP(ISudFSTAPP iSudFSTAPP) {
        this.iSudFSTAPP = iSudFSTAPP;
    }

    /** Ends the loaded game, if any. */
    public void destroyMG() {
        if (iSudFSTAPP != null) {
            iSudFSTAPP.destroyMG();
        }
        iSudFSTAPP = null;
    }
}
