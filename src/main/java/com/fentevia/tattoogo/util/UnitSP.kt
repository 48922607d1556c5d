/*
 * Holds a persisted Int under key "unit", defaulting to 0.
 */
package com.fentevia.tattoogo.util

class UnitSP{
    var unit:Int by SharePreferences("unit",0)
}
