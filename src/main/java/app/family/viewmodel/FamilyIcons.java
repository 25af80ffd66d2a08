/*
 * Holds one shared, fixed list of three integer IDs, named iconResIds.
 */
package app.family.viewmodel;

import java.util.List;

public abstract class FamilyIcons {

    public static final List iconResIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{2131231990, 2131231991, 2131231992});
}
