/*
 * Declares an empty interface that has no methods to implement.
 */
package com.telvilia.vgo.module.family.ranking.list.ranking;

public interface FamilyRankingListAdapter$OnItemClickListener {}
