/*
 * Builds a static int table with one slot per PlayState constant for switches over PlayState;
 * slots 1 and 2 hold 1 and 2, and all other slots stay 0.
 */
package app.livedata;

import app.state.PlayState;

public abstract class PlayStateSwitchMap {
    // Maps PlayState ordinals to switch case labels
    public static final int[] $SwitchMap$app$state$PlayState;

    static {
        int[] map = new int[PlayState.values().length];
        try {
            PlayState state = PlayState.RUNNING;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayState state = PlayState.RUNNING;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$PlayState = map;
    }
}
