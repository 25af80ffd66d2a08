/*
 * Abstract Kotlin Lambda base with arity zero, set by super(0).
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeD extends Lambda {
    protected BaseTypeD() {
        super(0);
    }
}
