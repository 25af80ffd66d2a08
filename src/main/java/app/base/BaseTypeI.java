/*
 * Abstract base for Kotlin lambdas; the protected constructor sets arity zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeI extends Lambda {
    protected BaseTypeI() {
        super(0);
    }
}
