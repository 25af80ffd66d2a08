/*
 * Declares an interface with no members, so implementing it adds no methods to fill in.
 */
package com.telvilia.vgo.module.task.lottery

interface `LotteryTaskAdapter$OnClickItem`
