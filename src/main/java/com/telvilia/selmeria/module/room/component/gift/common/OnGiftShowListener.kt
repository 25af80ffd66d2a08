package com.telvilia.selmeria.module.room.component.gift.common

/**
 * On gift show listener
 *
 */
interface OnGiftShowListener<T>
