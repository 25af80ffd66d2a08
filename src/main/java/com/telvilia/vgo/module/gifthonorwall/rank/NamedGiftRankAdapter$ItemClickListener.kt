/*
 * Declares nothing; an implementer has no methods to provide.
 */
package com.telvilia.vgo.module.gifthonorwall.rank

interface `NamedGiftRankAdapter$ItemClickListener` {
}
