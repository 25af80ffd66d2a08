/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package com.telvilia.selmeria.module.room.component.treasurebox.rank

interface TreasureBoxRankAdapterOnItemClickListener
