package com.telvilia.vgo.module.medal.slot

/**
 * Declares no members; implementers only carry the type.
 */
interface UsableMedalAdapterOnItemClickListener {
}
