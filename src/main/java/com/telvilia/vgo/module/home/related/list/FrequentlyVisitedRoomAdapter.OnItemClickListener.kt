/*
 * Declares an empty interface with no methods to implement.
 */
package com.telvilia.vgo.module.home.related.list

interface `FrequentlyVisitedRoomAdapter$OnItemClickListener`
