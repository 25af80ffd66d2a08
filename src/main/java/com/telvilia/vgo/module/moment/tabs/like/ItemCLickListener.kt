/*
 * An interface with no members, so implementing it requires nothing.
 */
package com.telvilia.vgo.module.moment.tabs.like

interface ItemCLickListener {
}
