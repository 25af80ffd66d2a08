package app.viewmodel3;

import androidx.work.WorkInfo;

/**
 * Maps WorkInfo.State ordinals to switch case numbers; each entry sits in a try block so that a missing
 * constant leaves it at 0.
 */
public abstract class RunStateSwitchHolder {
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
