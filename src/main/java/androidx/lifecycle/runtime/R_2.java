/*
 * Holds one resource id constant in the nested id_2; private constructors block instantiation.
 */
package androidx.lifecycle.runtime;

public final class R_2 {
    private R_2() {
    }

    public static final class id_2 {
        public static final int view_tree_lifecycle_owner = 2131365378;

        private id_2() {
        }
    }
}
