/*
 * Abstract Kotlin Lambda base; the constructor passes zero as arity.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeN extends Lambda {
    protected BaseTypeN() {
        super(0);
    }
}
