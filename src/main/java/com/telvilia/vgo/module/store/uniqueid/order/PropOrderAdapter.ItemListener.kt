/*
 * Declares ItemListener, an interface with no members, so implementing it adds no methods to a
 * class.
 */
package com.telvilia.vgo.module.store.uniqueid.order

interface ItemListener
