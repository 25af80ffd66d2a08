/*
 * Stateless marker with one shared INSTANCE and no other members.
 */
package app.result;

import org.jetbrains.annotations.NotNull;

public final class Empty {

    @NotNull
    public static final Empty INSTANCE = new Empty();
}
