package app.viewmodel3;

import work.RunState;

/**
 * Maps RunState ordinals to switch case numbers; each entry sits in a try block so that a missing
 * constant leaves it at 0.
 */
public abstract class RunStateSwitchHolder {
    public static final int[] $SwitchMap$work$RunState;

    static {
        int[] mapping = new int[RunState.values().length];
        try {
            RunState state = RunState.RUNNING;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RunState state = RunState.RUNNING;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$RunState = mapping;
    }
}
