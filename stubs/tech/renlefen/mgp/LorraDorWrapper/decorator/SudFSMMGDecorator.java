// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the game-to-app helper of its app wrapper, which forwards to one listener.
package tech.renlefen.mgp.LorraDorWrapper.decorator;

public class SudFSMMGDecorator {
    private SudFSMMGListener listener;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    public void destroyMG() {
        listener = null;
    }
}
