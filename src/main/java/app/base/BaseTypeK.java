package app.base;

import M0.q_2;

/**
 * Passes 0 to the parent constructor.
 */
public abstract class BaseTypeK extends q_2 {
    protected BaseTypeK() {
        super(0);
    }
}
