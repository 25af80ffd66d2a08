package com.telvilia.vgo.module.gifthonorwall.sub.naming

/**
 * Declares no members, so implementing it requires no methods.
 */
interface `NamingGiftAdapter$ItemClickListener` {
}
