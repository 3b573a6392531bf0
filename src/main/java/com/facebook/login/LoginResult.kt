package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * Contains the result of a Login attempt.
 *
 * accessToken The new Access Token.
 * recentlyGrantedPermissions The permissions that were recently granted.
 * recentlyDeniedPermissions The permissions that were recently denied.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
