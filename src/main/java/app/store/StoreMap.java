/*
 * Wraps one raw HashMap field, which stays null until a caller assigns it.
 */
package app.store;

import java.util.HashMap;

public final class StoreMap {

    public HashMap map;
}
