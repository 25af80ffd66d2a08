/*
 * Abstract base for zero-argument Kotlin lambdas; super(0) gives arity zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeC extends Lambda {
    protected BaseTypeC() {
        super(0);
    }
}
