package com.telvilia.vgo.module.medal.slot;

import medalslot.MedalSlotManager;

/**
 * Holds the presenter for the medal dialog's item clicks; the click callback body is not in this
 * class.
 */
public final class MedalDialogItemClickListener implements UsableMedalDialog.OnItemClickListener {
    public final MedalSlotManager dialogPresenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public MedalDialogItemClickListener(MedalSlotManager dialogPresenter) {
        this.dialogPresenter = dialogPresenter;
    }
}
