package com.telvilia.vgo.module.medal.slot;

/**
 * Holds the dialog that receives the adapter's item clicks.
 */
public final class UsableMedalAdapterClickListener implements UsableMedalAdapterOnItemClickListener {
    public final UsableMedalDialog dialog;

    /**
     * Stores the given dialog as is, without a null check.
     */
    public UsableMedalAdapterClickListener(UsableMedalDialog dialog) {
        this.dialog = dialog;
    }
}
