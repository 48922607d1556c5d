/*
 * Stores whether the user is logged in, defaulting to false.
 */
package com.fentevia.tattoogo.util

class LoginStatusSP {
    var isLogin by SharePreferences("login_status", false)
}
