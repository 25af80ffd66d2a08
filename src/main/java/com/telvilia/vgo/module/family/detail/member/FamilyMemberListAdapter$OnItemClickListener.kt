/*
 * Declares a marker interface with no members.
 */
package com.telvilia.vgo.module.family.detail.member

interface `FamilyMemberListAdapter$OnItemClickListener`
