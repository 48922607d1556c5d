/*
 * Stores the language id, default 0, that LanguageUtil maps to a locale.
 */
package com.fentevia.tattoogo.util

class LangSP {
    var lang by SharePreferences("lang", 0)
}
