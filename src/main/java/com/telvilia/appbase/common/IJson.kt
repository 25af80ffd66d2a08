/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package com.telvilia.appbase.common

interface IJson
