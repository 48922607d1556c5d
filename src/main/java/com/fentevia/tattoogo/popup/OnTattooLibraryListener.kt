/*
 * Single callback that hands over a LocalMedia item after a successful save.
 */
package com.fentevia.tattoogo.popup

import com.luck.picture.lib.entity.LocalMedia

interface OnTattooLibraryListener {
    fun onSaveSuccess(localMedia: LocalMedia)
}
