/*
 * Abstract Kotlin Lambda base; subclasses inherit an arity of zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeL extends Lambda {
    protected BaseTypeL() {
        super(0);
    }
}
