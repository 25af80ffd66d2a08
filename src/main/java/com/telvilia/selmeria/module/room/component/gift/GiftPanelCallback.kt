package com.telvilia.selmeria.module.room.component.gift

/**
 * The room gift panel as its view model reaches it while the panel's view exists
 * (RoomGiftPanelViewModel.panelCallback, cleared with the view).
 */
class GiftPanelCallback(val fragment: RoomGiftPanelFragment)
