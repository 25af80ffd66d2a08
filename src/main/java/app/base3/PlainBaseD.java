package app.base3;

import kotlin.jvm.internal.Lambda;

public abstract class PlainBaseD extends Lambda {
    protected PlainBaseD() {
        // Every subclass reaches Lambda with the fixed argument 0.
        super(0);
    }
}
