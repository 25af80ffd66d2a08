/*
 * Empty interface with no members, usable only as a type.
 */
package com.telvilia.appbase.fetch

interface VFetch
