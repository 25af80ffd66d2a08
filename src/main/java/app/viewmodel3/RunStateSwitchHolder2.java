package app.viewmodel3;

import androidx.work.WorkInfo;

/**
 * Same ordinal-to-case table as RunStateSwitchHolder, filled in the same way.
 */
public abstract class RunStateSwitchHolder2 {
    public static final int[] $SwitchMap$work$RunState;

    static {
        int[] mapping = new int[WorkInfo.State.values().length];
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$work$RunState = mapping;
    }
}
