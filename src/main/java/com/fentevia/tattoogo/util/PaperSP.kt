/*
 * Stores the selected paper as an integer, defaulting to 0.
 */
package com.fentevia.tattoogo.util

class PaperSP {
    var paper by SharePreferences("paper", 0)
}
