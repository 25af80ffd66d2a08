/*
 * Abstract base for Kotlin lambdas taking no arguments; super(0) sets arity zero.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public abstract class BaseTypeA extends Lambda {
    /**
     * 构造函数
     */
    protected BaseTypeA() {
        super(0);
    }
}
