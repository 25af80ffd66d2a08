package app.base3;

import kotlin.jvm.internal.Lambda;

public abstract class PlainBaseA extends Lambda {
    protected PlainBaseA() {
        // Every subclass reaches Lambda with the fixed argument 0.
        super(0);
    }
}
