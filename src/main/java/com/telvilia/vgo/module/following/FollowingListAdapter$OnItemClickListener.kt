/*
 * An interface declaring no members, so implementing it adds nothing.
 */
package com.telvilia.vgo.module.following

interface `FollowingListAdapter$OnItemClickListener`
