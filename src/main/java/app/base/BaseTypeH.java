/*
 * Abstract Kotlin Lambda base taking no arguments, arity zero via super.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeH extends Lambda {
    protected BaseTypeH() {
        super(0);
    }
}
