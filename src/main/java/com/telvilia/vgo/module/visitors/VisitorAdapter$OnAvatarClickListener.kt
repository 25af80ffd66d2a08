/*
 * Declares a member-less interface, so implementers have nothing to override.
 */
package com.telvilia.vgo.module.visitors

interface `VisitorAdapter$OnAvatarClickListener`
