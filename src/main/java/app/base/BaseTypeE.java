/*
 * Abstract base for Kotlin lambdas of arity zero, passed to Lambda.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeE extends Lambda {
    protected BaseTypeE() {
        super(0);
    }
}
