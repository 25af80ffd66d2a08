/*
 * Declares one callback that is handed the info of the contact that was picked.
 */
package com.telvilia.vgo.module.contact.select

import contact.ContactInfo

interface OnSelectContactListener {
    fun onContactSelected(contact: ContactInfo)
}
