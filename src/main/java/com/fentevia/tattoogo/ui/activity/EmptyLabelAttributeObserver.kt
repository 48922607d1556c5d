/*
 * A no-op observer that ignores every label attribute it receives.
 */
package com.fentevia.tattoogo.ui.activity

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean

internal val EmptyLabelAttributeObserver = { it: LabelAttributeBean<*> -> }
