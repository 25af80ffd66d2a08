/*
 * Abstract base for zero-arity Kotlin lambdas, fixing arity through super(0).
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeG extends Lambda {
    protected BaseTypeG() {
        super(0);
    }
}
