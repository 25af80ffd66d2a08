package app.base;

import M0.q_2;

/**
 * Passes 0 to the parent constructor.
 */
public abstract class BaseTypeA extends q_2 {
    /**
     * 构造函数
     */
    protected BaseTypeA() {
        super(0);
    }
}
