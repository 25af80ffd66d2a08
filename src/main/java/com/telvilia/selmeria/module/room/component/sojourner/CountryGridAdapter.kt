/*
 * Empty class that declares only a nested ItemClickListener interface with no members.
 */
package com.telvilia.selmeria.module.room.component.sojourner

class CountryGridAdapter() {

    interface ItemClickListener
}
