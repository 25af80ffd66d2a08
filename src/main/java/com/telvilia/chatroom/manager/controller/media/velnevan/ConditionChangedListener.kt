package com.telvilia.chatroom.manager.controller.media.velnevan

/**
 * Told when a watched room condition starts or ends: the media watch dog and the condition
 * watchers.
 */
interface ConditionChangedListener
