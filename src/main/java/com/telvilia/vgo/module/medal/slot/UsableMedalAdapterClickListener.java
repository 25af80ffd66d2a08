package com.telvilia.vgo.module.medal.slot;

import com.telvilia.appbase.repository.medal.proto.SlotMedal;

/**
 * Holds the dialog that receives the adapter's item clicks: the tapped medal goes to the dialog's slot, and the dialog closes.
 */
public final class UsableMedalAdapterClickListener implements UsableMedalAdapterOnItemClickListener {
    public final UsableMedalDialog dialog;

    /**
     * Stores the given dialog as is, without a null check.
     */
    public UsableMedalAdapterClickListener(UsableMedalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(SlotMedal medal) {
        dialog.getListener().onItemClick(dialog.getSelectedIndex(), medal);
        dialog.dismiss();
    }
}
