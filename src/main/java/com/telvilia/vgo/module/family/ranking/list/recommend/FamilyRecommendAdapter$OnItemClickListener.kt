/*
 * An interface with no members; implementers need to define nothing.
 */
package com.telvilia.vgo.module.family.ranking.list.recommend

interface `FamilyRecommendAdapter$OnItemClickListener`
