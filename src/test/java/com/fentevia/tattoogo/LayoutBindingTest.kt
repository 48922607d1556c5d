/*
 * Checks that every layout listed in the data-binding mapper inflates and fills its bound views.
 * It reads the mapper's private layout-id table by reflection. It then inflates each id under a
 * throwaway FrameLayout in a Robolectric activity. For each binding it walks the class chain up to
 * ViewDataBinding and requires every final instance field holding a View or a nested binding to be
 * non-null.
 */
package com.fentevia.tattoogo

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Every layout of the app's binding mapper inflates into its binding with each view field set. */
    @Test
    fun everyMappedLayoutInflatesWithAllBoundViews() {
        AppStart.startProviders(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before any inflation so that the layouts' theme attributes resolve.
        // Each failure message names the layout's resource entry, or entry.field for an empty view
        // field.
        activity.setTheme(R.style.AppTheme)
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            val name = activity.resources.getResourceEntryName(layout)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), layout, FrameLayout(activity), true)
            assertNotNull(name, binding)
            var cls: Class<*> = binding.javaClass
            while (cls != ViewDataBinding::class.java) {
                for (f in cls.declaredFields) {
                    if (Modifier.isStatic(f.modifiers) || !Modifier.isFinal(f.modifiers) || !(View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type))) continue
                    f.isAccessible = true
                    assertNotNull("$name.${f.name}", f.get(binding))
                }
                cls = cls.superclass
            }
        }
        // Pins the table size, so adding or removing a bound layout also means changing this
        // count.
        assertEquals(76, lookup.size())
    }
}
