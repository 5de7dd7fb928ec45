package com.garnevel.reactnative.wizardbridge

import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardDependenciesExtension
import com.garnevel.reactnative.wizardbridge.spec_report.SpecReportWizardDependenciesExtension
import com.garnevel.reactnative.wizardbridge.systembo.SystemBoWizardDependenciesExtension

class WizardDependenciesExtensionFactory {

    fun getDependenciesExtension(wizardId: String, domain: String): WizardDependenciesExtension {
        // The domain picks the extension, and any unknown domain falls back to the spec report.
        // wizardId matters only for SYSTEM_BO, where "abuse_price" gets a different screen title.
        return when (domain) {
            "ATOMIC_PREG" -> RegistrationWizardDependenciesExtension()
            "SYSTEM_BO" -> SystemBoWizardDependenciesExtension(
                screenTitle = "Недостаточно информации".takeIf { wizardId != "abuse_price" }
                    ?: "Предложите цену"
            )
            else -> SpecReportWizardDependenciesExtension()
        }
    }

}
