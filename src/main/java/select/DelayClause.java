/*
 * Holds one long id, fixed at construction.
 */
package select;

public final class DelayClause {
    public final long id;

    public DelayClause(long id) {
        this.id = id;
    }
}
