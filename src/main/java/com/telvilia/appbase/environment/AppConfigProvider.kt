/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.telvilia.appbase.environment

interface AppConfigProvider
