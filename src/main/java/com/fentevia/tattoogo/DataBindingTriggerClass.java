package com.fentevia.tattoogo;

/**
 * Empty class that triggers data binding class generation for this module.
 */
public class DataBindingTriggerClass {
}
