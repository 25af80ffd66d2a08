package com.telvilia.vgo.module.medal.child

/**
 * Declares no members; implementers only carry the type.
 */
interface MedalChildAdapterOnItemClickListener {
}
