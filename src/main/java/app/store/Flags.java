/*
 * Plain mutable holder for a visible flag and an enabled flag.
 */
package app.store;

public final class Flags {

    public boolean visible;

    public boolean enabled;
}
