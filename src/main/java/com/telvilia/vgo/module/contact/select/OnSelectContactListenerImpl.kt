/*
 * Declares an empty interface with no members, used only as a type.
 */
package com.telvilia.vgo.module.contact.select

interface OnSelectContactListenerImpl
