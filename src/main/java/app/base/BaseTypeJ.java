/*
 * Abstract Kotlin Lambda base whose arity is fixed at zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeJ extends Lambda {
    protected BaseTypeJ() {
        super(0);
    }
}
