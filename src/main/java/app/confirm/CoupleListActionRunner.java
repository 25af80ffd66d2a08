/*
 * Deferred action on one relation in CPListFragment. Running it either changes the relation's
 * status or removes the relation, depending on the mode given at construction.
 */
package app.confirm;

import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation;
import com.telvilia.vgo.module.relation.couple.CPListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoupleListActionRunner implements Function0 {
    public final int mode;
    public final CPListFragment fragment;
    /**
     * The relation the action targets, captured when the runner is created and passed to the
     * fragment on each invoke.
     */
    public final UserSpecialRelation relation;

    public CoupleListActionRunner(CPListFragment cPListFragment, UserSpecialRelation userSpecialRelation, int i) {
        this.mode = i;
        this.fragment = cPListFragment;
        this.relation = userSpecialRelation;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 changes the status; modes 1, 2 and any other value all remove the relation.
        switch (this.mode) {
            case 0:
                this.fragment.changeCpStatus(this.relation);
                return Unit.INSTANCE;
            case 1:
                this.fragment.removeRelation(this.relation);
                return Unit.INSTANCE;
            case 2:
                this.fragment.removeRelation(this.relation);
                return Unit.INSTANCE;
            default:
                this.fragment.removeRelation(this.relation);
                return Unit.INSTANCE;
        }
    }
}
