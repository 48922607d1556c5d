/*
 * Stores the print model as an integer under key device_print_model, default 0.
 */
package com.fentevia.tattoogo.util

class ModelSP {
    var printModel by SharePreferences("device_print_model", 0)
}
