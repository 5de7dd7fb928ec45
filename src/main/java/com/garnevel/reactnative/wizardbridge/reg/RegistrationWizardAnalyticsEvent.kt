/*
 * Lists the kinds of registration wizard event that an analytics tracker can receive, with no data
 * attached.
 */
package com.garnevel.reactnative.wizardbridge.reg

enum class RegistrationWizardAnalyticsEvent {
    WizardRequest,
    WizardOpen,
    SlideAppear,
    NewSlide,
    PreviousSlide,
    SetAnswer,
    UnsetAnswer,
    InputBegin,
    ValidationError,
    ValidationSuccess,
    ActionWizardSubmit,
    ActionDidTapAction,
    SlideError,
    WizardCancel,
    ActionUploadFile,
    SlideAutoSubmit,
    ActionFieldEntered,
}
