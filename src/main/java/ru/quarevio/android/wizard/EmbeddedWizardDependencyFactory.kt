/*
 * Marker type that limits which factories the embedded configurator accepts.
 */
package ru.quarevio.android.wizard

interface EmbeddedWizardDependencyFactory : WizardDependencyFactory
