/*
 * An empty interface that declares no members for implementers to provide.
 */
package com.telvilia.vgo.module.main

interface IAppMainViewResume {
}
