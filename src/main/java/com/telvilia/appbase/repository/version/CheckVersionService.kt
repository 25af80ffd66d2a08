/*
 * Declares a version-check service interface with no members, so it exposes no calls.
 */
package com.telvilia.appbase.repository.version

interface CheckVersionService
