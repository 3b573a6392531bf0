// Stands in for com.facebook.AuthenticationToken (Facebook SDK core), only as the type that
// com.facebook.login.LoginResult names.
package com.facebook

class AuthenticationToken
