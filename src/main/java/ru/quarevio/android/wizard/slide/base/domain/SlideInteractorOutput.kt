/*
 * Marker interface with no members; the base slide presenter implements it.
 */
package ru.quarevio.android.wizard.slide.base.domain

interface SlideInteractorOutput
