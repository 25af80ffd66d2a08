package com.telvilia.vgo.common.pay

/**
 * A screen's purchase model that the pay repository ([scheduler.ChatSchedulerConfig]) is attached
 * to while its activity is shown. Charge outcomes themselves are published through
 * com.telvilia.vgo.module.wallet.BillingEvent.
 */
interface OnPurchaseListener
