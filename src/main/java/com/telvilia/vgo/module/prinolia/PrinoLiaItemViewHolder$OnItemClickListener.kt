package com.telvilia.vgo.module.prinolia

/**
 * Declares no members, so implementing it requires no methods.
 */
interface `PrinoLiaItemViewHolder$OnItemClickListener` {
}
