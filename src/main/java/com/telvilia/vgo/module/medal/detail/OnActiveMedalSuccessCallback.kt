/*
 * An empty interface that declares no methods for any implementer.
 */
package com.telvilia.vgo.module.medal.detail

interface OnActiveMedalSuccessCallback {
}
