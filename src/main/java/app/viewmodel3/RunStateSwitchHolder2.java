package app.viewmodel3;

import work.RunState;

/**
 * Same ordinal-to-case table as RunStateSwitchHolder, filled in the same way.
 */
public abstract class RunStateSwitchHolder2 {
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
