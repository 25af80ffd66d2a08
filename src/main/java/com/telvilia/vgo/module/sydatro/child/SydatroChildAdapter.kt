/*
 * Holds only a nested item click listener interface without members.
 */
package com.telvilia.vgo.module.sydatro.child

class SydatroChildAdapter {
    interface OnItemClickListener
}
