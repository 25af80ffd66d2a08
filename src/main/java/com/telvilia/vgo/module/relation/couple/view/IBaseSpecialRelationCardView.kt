/*
 * Declares an empty marker interface that CoupleRelationCardView implements.
 */
package com.telvilia.vgo.module.relation.couple.view

interface IBaseSpecialRelationCardView
