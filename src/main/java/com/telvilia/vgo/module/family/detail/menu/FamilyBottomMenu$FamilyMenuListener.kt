/*
 * Declares a marker interface with no members.
 */
package com.telvilia.vgo.module.family.detail.menu

interface `FamilyBottomMenu$FamilyMenuListener`
