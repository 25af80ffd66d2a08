/*
 * Abstract Comparable base that exposes one shared Companion, built with null.
 */
package app.result;

import org.jetbrains.annotations.NotNull;

public abstract class Ordered implements Comparable {

    @NotNull
    public static final BillMonthState Companion = new BillMonthState(null);
}
