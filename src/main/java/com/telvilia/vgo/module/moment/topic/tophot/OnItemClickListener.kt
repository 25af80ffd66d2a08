/*
 * An interface with no members, so implementers need add nothing.
 */
package com.telvilia.vgo.module.moment.topic.tophot

interface OnItemClickListener {
}
