package com.telvilia.selmeria.module.room.component.msg

/**
 * Button click callback type for the message list adapter.
 */
interface `MessageListAdapter$OnMsgButtonClick`
