/*
 * Supplies ViewPager2 pages for a list of treasure box definitions: each position becomes a rank
 * fragment or a list fragment depending on the definition's level, and the page count is the list
 * size.
 */
package app.treasurebox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.treasurebox.rank.TreasureBoxRankFragment;
import app.treasurebox2.TreasureBoxListFragment;


import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TreasureBoxPagerAdapter extends FragmentStateAdapter{

    public TreasureBoxPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle){
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int i){
        // getOrNull returns null for an index outside the list, as it does for a null element;
        // both end in an IllegalStateException naming the position.
        Object roomtreasureboxdef = CollectionsKt.getOrNull(boxDefList, i);
        if(roomtreasureboxdef == null)
            throw new IllegalStateException((new StringBuilder("can't find item in boxDefList. position:")).append(i).toString());
        // Example: with levelThreshold 3, a level 2 box gets TreasureBoxRankFragment and a level 3
        // box gets TreasureBoxListFragment; either way the level travels in the "level" argument.
        if(TreasureBoxDefs.level(roomtreasureboxdef) < levelThreshold){
            TreasureBoxRankFragment treasureboxrankfragment = new TreasureBoxRankFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("level", TreasureBoxDefs.level(roomtreasureboxdef));
            treasureboxrankfragment.setArguments(bundle1);
            return treasureboxrankfragment;
        } else
        {
            TreasureBoxListFragment treasureboxlistfragment = new TreasureBoxListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("level", TreasureBoxDefs.level(roomtreasureboxdef));
            treasureboxlistfragment.setArguments(bundle);
            return treasureboxlistfragment;
        }
    }

    @Override
    public final int getItemCount(){
        return boxDefList.size();
    }

    public List boxDefList;
    public int levelThreshold;
}
