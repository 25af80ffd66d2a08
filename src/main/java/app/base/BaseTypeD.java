package app.base;

import M0.q_2;

/**
 * Passes 0 to the parent constructor.
 */
public abstract class BaseTypeD extends q_2 {
    protected BaseTypeD() {
        super(0);
    }
}
