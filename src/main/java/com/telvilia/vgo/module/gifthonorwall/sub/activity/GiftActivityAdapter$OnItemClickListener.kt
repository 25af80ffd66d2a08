/*
 * Empty interface, with no functions or properties declared.
 */
package com.telvilia.vgo.module.gifthonorwall.sub.activity

interface `GiftActivityAdapter$OnItemClickListener` {
}
