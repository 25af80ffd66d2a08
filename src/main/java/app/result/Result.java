/*
 * Serializable result base. exceptionOrNull returns a Failure's exception and null for any other
 * argument, including null.
 */
package app.result;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class Result implements Serializable {

    @NotNull
    public static final CoroutineContextType Companion = new CoroutineContextType(null);

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
