package app.base3;

import kotlin.jvm.internal.Lambda;

public abstract class PlainBaseC extends Lambda {
    protected PlainBaseC() {
        // Every subclass reaches Lambda with the fixed argument 0.
        super(0);
    }
}
