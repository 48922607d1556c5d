package com.fentevia.tattoogo.ui.activity

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads every path in the list as a Bitmap with Glide and processes it.
 */
suspend fun PictureCuttingActivity.onProcessBitmapsOnIo(imagePaths: List<String>) {
    var successCount = 0
    
    // Update the UI on the main thread
    withContext(Dispatchers.Main) {
        startProcessing()
    }
    
    for (imagePath in imagePaths) {
        // A failed load is printed and skipped, so the loop goes on and that path is left out of
        // successCount.
        try {
            // Blocking load through Glide
            val bitmap = Glide.with(this@onProcessBitmapsOnIo)
                .asBitmap()
                .load(imagePath)
                .submit()
                .get()
            
            if (bitmap != null) {
                processBitmap(bitmap)
                successCount++
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    // Hand the result back on the main thread
    withContext(Dispatchers.Main) {
        // successCount can be lower than imagePaths.size when loads fail or return null.
        finishProcessing(successCount, imagePaths)
    }
}
