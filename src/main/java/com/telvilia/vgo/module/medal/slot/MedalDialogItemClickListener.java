package com.telvilia.vgo.module.medal.slot;

import medalslot.MedalSlotManager;

import app.adapter.MultiViewAdapter;
import com.telvilia.appbase.repository.medal.proto.MedalSlot;
import com.telvilia.appbase.repository.medal.proto.SlotMedal;

/**
 * Holds the presenter for the medal dialog's item clicks: the picked medal is placed in its slot, which the slot list then
 * reports as changed.
 */
public final class MedalDialogItemClickListener implements UsableMedalDialog.OnItemClickListener {
    public final MedalSlotManager dialogPresenter;

    /**
     * Stores the given presenter as is, without a null check.
     */
    public MedalDialogItemClickListener(MedalSlotManager dialogPresenter) {
        this.dialogPresenter = dialogPresenter;
    }

    @Override
    public void onItemClick(int index, SlotMedal medal) {
        MultiViewAdapter adapter = dialogPresenter.getAdapter();
        ((MedalSlot) adapter.items.get(index)).setSimpleMedal(medal);
        adapter.refreshHeaderState();
        adapter.notifyItemChanged(index);
        ((MedalSlotAdapterMedalSlotListener) adapter.getListener()).onSlotChanged(adapter.medalSlotIds());
    }
}
