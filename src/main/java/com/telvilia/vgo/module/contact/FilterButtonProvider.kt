/*
 * Marker interface with no members; implementers gain no behaviour from it.
 */
package com.telvilia.vgo.module.contact

interface FilterButtonProvider
