/*
 * Abstract base for no-argument Kotlin lambdas; super(0) records arity zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeK extends Lambda {
    protected BaseTypeK() {
        super(0);
    }
}
