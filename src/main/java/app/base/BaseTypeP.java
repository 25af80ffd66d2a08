/*
 * Abstract base for zero-argument Kotlin lambdas, arity fixed by super(0).
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeP extends Lambda {
    protected BaseTypeP() {
        super(0);
    }
}
