/*
 * Declares an empty adapter contract whose only member is a nested listener interface with no
 * methods.
 */
package com.telvilia.vgo.module.wallet.bills

interface BillAdapter {
    interface OnItemClickListener
}
