package com.telvilia.vgo.module.family.detail.ranking

/**
 * Empty marker interface; it declares no methods for implementers to provide.
 */
interface `FamilyUserRankingListAdapter$OnItemClickListener`
