/*
 * Declares an interface that has no members.
 */
package com.telvilia.appbase.repository.apply

interface ApplySysMsgService {
}
