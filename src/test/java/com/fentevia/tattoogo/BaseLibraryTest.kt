/*
 * Checks app-wide helpers under Robolectric: activity tracking in KtxActivityManger, how the
 * request extension on BaseViewModel routes outcomes, sandbox file saving with the document size
 * limit in FileUtils, and LitePal storage of FontTattooMaterials. start runs
 * AppStart.startProviders before every test, so each case begins with the app's providers started.
 */
package com.fentevia.tattoogo

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.core.util.FileUtils
import com.fentevia.tattoogo.model.ApiResponseData
import com.fentevia.tattoogo.model.FontTattooMaterials
import com.fentevia.tattoogo.ui.activity.FrequentlyAskedActivity
import com.fentevia.tattoogo.ui.activity.openFrequentlyAsked
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.request
import com.jalvemex.base.ext.util.checkExternalSandboxFileExists
import com.jalvemex.base.ext.util.saveExternalSandbox
import com.jalvemex.base.network.AppException
import com.jalvemex.base.viewmode.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppStart.startProviders(app)
    }

    @Test
    fun activityStackFollowsStartsAndFinishes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Under Robolectric openFrequentlyAsked only queues a start intent, so the activity is
        // built from the application's next started intent.
        openFrequentlyAsked()
        val faq = Robolectric.buildActivity(FrequentlyAskedActivity::class.java,
            shadowOf(app).nextStartedActivity).setup()
        assertSame(faq.get(), KtxActivityManger.currentShowActivity)
        assertSame(main, KtxActivityManger.findActivity(MainActivity::class.java))

        // Passing MainActivity keeps that class and finishes the others, which the next checks
        // show through faq finishing and main becoming current.
        KtxActivityManger.finishAllActivity(MainActivity::class.java)
        assertTrue(faq.get().isFinishing)
        // Finishing only flags the activity, so its controller is driven through destroy before
        // main is checked as the shown one.
        faq.pause().stop().destroy()
        assertSame(main, KtxActivityManger.currentShowActivity)
    }

    @Test
    fun requestHandsDataToSuccessAndEveryFailureToError() {
        val vm = BaseViewModel()
        val got = mutableListOf<Any>()
        // Code 0 with success delivers the data to the success callback. Code 1001 without success
        // reaches the error callback as an AppException that keeps its code and message, and so
        // does a thrown IOException.
        vm.request({ ApiResponseData(0, "ok", true, "fonts") }, { got.add(it) }, { got.add(it) })
        vm.request({ ApiResponseData<String>(1001, "no such group", false, null) }, { got.add(it) }, { got.add(it) })
        vm.request<String>({ throw IOException("offline") }, { got.add(it) }, { got.add(it) })
        // The callbacks are posted to the main looper, so nothing lands in got until it is idled;
        // the asserts then expect them in call order.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fonts", got[0])
        assertEquals(1001, (got[1] as AppException).errCode)
        assertEquals("no such group", (got[1] as AppException).errorMsg)
        assertTrue(got[2] is AppException)
        assertEquals(3, got.size)
    }

    @Test
    fun sandboxFilesAndDocumentSizeLimit() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        bitmap.saveExternalSandbox("cut", "tile.png")
        val saved = checkExternalSandboxFileExists("cut", "tile.png")
        assertTrue(File(saved).length() > 0)
        // A name with no saved file gives an empty result instead of a path.
        assertEquals("", checkExternalSandboxFileExists("cut", "other.png"))

        val pdf = File(app.cacheDir, "big.pdf")
        // setLength sizes the file without writing content. A file of exactly the limit passes,
        // one byte more fails, and a missing file fails too.
        RandomAccessFile(pdf, "rw").use { it.setLength(FileUtils.MAX_DOCUMENT_FILE_SIZE) }
        assertTrue(FileUtils.checkDocumentFileSize(pdf.path))
        RandomAccessFile(pdf, "rw").use { it.setLength(FileUtils.MAX_DOCUMENT_FILE_SIZE + 1) }
        assertFalse(FileUtils.checkDocumentFileSize(pdf.path))
        assertFalse(FileUtils.checkDocumentFileSize(File(app.cacheDir, "missing.pdf").path))
    }

    @Test
    fun litePalKeepsFontRecordsWithUniqueNames() {
        fun font(name: String) = FontTattooMaterials(0, 1, false, "v", name, "http://x/$name.ttf", null, null, "en", "/f/$name.ttf")
        assertTrue(font("Dejavu").save())
        assertTrue(font("Serif").save())
        // A second record with the same fontName is refused by save.
        assertFalse(font("Dejavu").save())

        val all = LitePal.findAll(FontTattooMaterials::class.java)
        // Both records come back in insertion order, and deleting the first leaves only Serif.
        assertEquals(listOf("Dejavu", "Serif"), all.map { it.fontName })
        all[0].delete()
        assertEquals(listOf("Serif"), LitePal.findAll(FontTattooMaterials::class.java).map { it.fontName })
    }
}
