/*
 * JavaScript's NativeModules.DalroZa comes from the app's package list, and only that
 * name makes the package build the module.
 */
package com.dalroza

import com.facebook.react.BaseReactPackage
import com.facebook.react.PackageList
import com.garnevel.reactnative.host.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs on Robolectric, so the app's packages can be built on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class DalroZaPackageTest {

    @Test
    fun javaScriptFindsDalroZaInTheAppsPackages() {
        val start = Start()
        val packages = PackageList(start.app).packages.filterIsInstance<BaseReactPackage>()
        // Of all packages that build modules by name, exactly one answers "DalroZa", and the
        // module it returns has the same name.
        assertEquals(listOf("DalroZa"), packages.mapNotNull { it.getModule("DalroZa", start.js.context) }.map { it.name })
        assertEquals(setOf("DalroZa"), DalroZaPackage().getReactModuleInfoProvider().getReactModuleInfos().keys)
        // The name is matched exactly, so the lower-case spelling yields no module.
        assertNull(DalroZaPackage().getModule("dalroza", start.js.context))
    }
}
