/*
 * Abstract Kotlin Lambda base; its constructor passes arity zero upward.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeF extends Lambda {
    protected BaseTypeF() {
        super(0);
    }
}
