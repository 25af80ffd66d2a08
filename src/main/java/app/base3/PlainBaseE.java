package app.base3;

import kotlin.jvm.internal.Lambda;

public abstract class PlainBaseE extends Lambda {
    protected PlainBaseE() {
        // Every subclass reaches Lambda with the fixed argument 0.
        super(0);
    }
}
