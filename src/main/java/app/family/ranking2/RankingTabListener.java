/*
 * Implements the family ranking list's SwitchTabListener for one FamilyRankingFragment, keeping
 * that fragment and a mutable selected flag that starts false.
 */
package app.family.ranking2;

import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment;

public final class RankingTabListener implements FamilyRankingListFragment.SwitchTabListener {
    public boolean selected;
    public final FamilyRankingFragment owner;

    public RankingTabListener(FamilyRankingFragment FamilyRankingFragment) {
        this.owner = FamilyRankingFragment;
    }
}
