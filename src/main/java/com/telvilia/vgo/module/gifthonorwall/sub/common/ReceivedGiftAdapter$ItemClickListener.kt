/*
 * An interface with no members for implementers to supply.
 */
package com.telvilia.vgo.module.gifthonorwall.sub.common

interface `ReceivedGiftAdapter$ItemClickListener` {
}
