/*
 * Groups a named list of permission strings with a mutable on/off switch.
 */
package com.fentevia.tattoogo.entity

data class PermissionManagementBean constructor(
    val name: String,
    val permissions: List<String>,
    var switch: Boolean = false,
)
