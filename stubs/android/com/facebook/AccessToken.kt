// Stands in for com.facebook.AccessToken (Facebook SDK core), only as the type that
// com.facebook.login.LoginResult names.
package com.facebook

class AccessToken
