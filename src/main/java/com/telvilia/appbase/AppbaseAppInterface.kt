/*
 * Declares an empty interface with no members, acting purely as a type marker.
 */
package com.telvilia.appbase

interface AppbaseAppInterface
