/*
 * Lazily supplies one of two values for RoomManageFragment, chosen by kind: the query_type
 * argument, or a new RoomManageAdapter.
 */
package app.viewmodel3;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class QueryTypeProvider implements Function0 {
    public final int kind;
    public final RoomManageFragment owner;

    public QueryTypeProvider(RoomManageFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Fragment fragment = owner;
                BaseBundle args = fragment.getArguments();
                if (args != null) {
                    // getInt returns 0 when query_type is absent. Only a missing arguments bundle
                    // throws.
                    return args.getInt("query_type");
                }
                throw new IllegalStateException("Fragment " + fragment + " does not have any arguments.");
            }
            default:
                // Every kind other than 0 builds a new adapter from the fragment's initial page on
                // each call.
                return new RoomManageAdapter(owner.getInitialPage());
        }
    }
}
