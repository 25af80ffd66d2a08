package com.telvilia.chatroom.manager.controller.media.velnevan

/**
 * A watcher of one room condition (an empty mic, an inactive screen) that asks the media watch dog
 * to save media while the condition lasts.
 */
interface ConditionWatcher
