/*
 * Runs a wizard inside an ordinary screen instead of through the JavaScript bridge.
 * EmbeddedWizardHostActivity builds the app's dependency factory for the wizard id in its intent
 * and passes it to EmbeddedWizardConfigurator. It then shows the fragment that comes back, and the
 * fragment reports back through the host's WizardRouter methods. The test registers the host with
 * the package manager, launches it over the running app and answers the wizard's steps. It then
 * checks the result code and the answer that the stub back end received.
 */
package ru.quarevio.android.wizard

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import backend.WizardBackend
import com.garnevel.reactnative.host.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quarevio.android.wizard.core.presentation.WizardRouter
import com.garnevel.reactnative.wizardbridge.WizardDependencyFactory as AppWizardDependencyFactory

/**
 * A screen that hosts the wizard itself (README): it adds the fragment that
 * EmbeddedWizardConfigurator generates, with the app's dependencies for one wizard, and is the
 * wizard's router.
 */
class EmbeddedWizardHostActivity : AppCompatActivity(), WizardRouter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation; after a recreation the fragment manager restores the
        // fragment that was already added.
        if (savedInstanceState == null) {
            val app = AppWizardDependencyFactory().apply {
                wizardId = intent.getStringExtra("wizardId")!!
                domain = "SPEC_REPORT"
                setDependenciesExtension()
            }
            // The object is an EmbeddedWizardDependencyFactory, and every WizardDependencyFactory
            // member is delegated to app.
            val factory = object : EmbeddedWizardDependencyFactory, WizardDependencyFactory by app {}
            val fragment = EmbeddedWizardConfigurator.setWizardDependencyFactory(factory).generateFragment(this)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun closeWizard(success: Boolean) {
        // Success gives RESULT_OK and anything else gives RESULT_CANCELED, which is the code the
        // test reads.
        setResult(if (success) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun proceedBackPressed() = finish()
}

@RunWith(RobolectricTestRunner::class)
class EmbeddedWizardTest {

    /**
     * Each test gets a fresh Start that is launched before the host screen opens on top of it.
     */
    private val start = Start().apply { launch(launcherIntent()) }

    @Test
    fun hostScreenRunsTheGeneratedWizardFragment() {
        // The host's manifest entry.
        shadowOf(start.app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = EmbeddedWizardHostActivity::class.java.name
            packageName = start.app.packageName
        })
        // The launch can resolve the activity only because of the package manager entry added
        // above.
        start.launch(Intent(start.app, EmbeddedWizardHostActivity::class.java).putExtra("wizardId", "spec_report"))
        val host = start.top as EmbeddedWizardHostActivity
        assertTrue(start.screen().contains("\"Отчёт за месяц\""))

        // The steps type the answer, pick "Хорошо" and press "Продолжить" twice, which ends the
        // wizard.
        listOf("type 12", "tap Хорошо", "tap Продолжить", "tap Продолжить").forEach { start.step(it) }
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        // single() requires that the back end received exactly one submission.
        val answers = WizardBackend.of(start.server).submissions.single().getJSONObject("answers")
        // The typed "12" is stored as the text of the first entry under "orders".
        assertEquals("12", answers.getJSONArray("orders").getJSONObject(0).getString("text"))
    }
}
