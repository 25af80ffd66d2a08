/*
 * Abstract Kotlin Lambda base whose constructor fixes the arity at zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeB extends Lambda {
    protected BaseTypeB() {
        super(0);
    }
}
