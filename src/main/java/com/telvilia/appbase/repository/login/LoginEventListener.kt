/*
 * Callbacks for login, logout and session expiry; only expiry carries no user id.
 */
package com.telvilia.appbase.repository.login

interface LoginEventListener {

    /**
     * 用户登录成功
     */
    fun onLogin(userId: Long)

    /**
     * 用户退出登录场景
     */
    fun onLogout(userId: Long)

    /**
     * 用户session过期场景
     */
    fun onSessionExpired()
}
