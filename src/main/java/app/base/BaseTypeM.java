/*
 * Abstract base for Kotlin lambdas with arity zero set by super(0).
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeM extends Lambda {
    protected BaseTypeM() {
        super(0);
    }
}
