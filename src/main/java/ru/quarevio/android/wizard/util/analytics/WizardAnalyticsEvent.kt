/*
 * Defines the analytics events the wizard reports, each tied to a Type that carries the key sent
 * to the API. Each event carries up to three optional string arguments. Each subclass fixes its
 * Type and formats its arguments as prefixed strings such as slideId:<id> in a set order, so
 * callers pass only raw ids. Events with no data leave all arguments null.
 */
package ru.quarevio.android.wizard.util.analytics

import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.util.extrasJSON

/**
 * Sealed, so every event is one of the nested classes; arg0 to arg2 are filled in order and unused
 * ones stay null.
 */
sealed class WizardAnalyticsEvent(
    val type: Type,
    val arg0: String? = null,
    val arg1: String? = null,
    val arg2: String? = null
) {

    /**
     * apiKey, not the enum name, is the reported value, and several differ, for example
     * WIZARD_OPENED uses WIZARD_OPEN.
     */
    enum class Type(val apiKey: String) {

        //анкета с доменом и Extras запрошена
        WIZARD_REQUESTED(apiKey = "WIZARD_REQUESTED"),

        WIZARD_OPENED(apiKey = "WIZARD_OPEN"),

        SLIDE_SHOWN(apiKey = "SHOW_SLIDE"),
        NEXT_SLIDE_ACHIEVED(apiKey = "NEXT_SLIDE"),
        PREV_SLIDE_ACHIEVED(apiKey = "PREV_SLIDE"),

        ANSWER_SELECTED(apiKey = "SET"),
        ANSWER_DESELECTED(apiKey = "UNSET"),
        INPUT_TYPING_BEGUN(apiKey = "INPUT_BEGUN"),
        FILE_CHOSEN(apiKey = "UPLOAD_FILE"),

        //только при попытке завершения
        WIZARD_SUBMIT_ACTION(apiKey = "WIZARD_SUBMIT_ACTION"),

        //только при успехе завершения
        WIZARD_SUBMITTED(apiKey = "WIZARD_SUBMIT"),

        //только при нарушении валидации хотя бы одного вопроса
        SLIDE_VALIDATION_FAILED(apiKey = "VALIDATION_ERROR"),

        //только при серьёзных ошибках
        SLIDE_ERROR(apiKey = "SLIDE_ERROR"),

        //только при смахивании анкеты назад (вниз)
        WIZARD_LEFT(apiKey = "GO_AWAY"),

        /**
         * These last three keys are lowercase, unlike the keys above them.
         */
        GEO_LOCATION("geolocation"),

        LOCATION_PERMISSION_REQUESTED("get_location"),

        LOCATION_PERMISSION_GRANTED("access_location")
    }

    /**
     * Reports domain, id and the extras array, which the string template renders through
     * JSONArray's toString.
     */
    class WizardRequested(
        wizardParameters: WizardParameters
    ) : WizardAnalyticsEvent(
        type       = Type.WIZARD_REQUESTED,
        "domain:${wizardParameters.domain}",
        "id:${wizardParameters.id}",
        "extra:${wizardParameters.extrasJSON}"
    )

    class WizardOpened : WizardAnalyticsEvent(Type.WIZARD_OPENED)

    class SlideShown(slideId: String) : WizardAnalyticsEvent(
        type       = Type.SLIDE_SHOWN,
        "slideId:$slideId"
    )

    /**
     * The newly reached slide goes first as slideId, and the slide just left goes second as
     * prevSlideId.
     */
    class NextSlideAchieved(
        previousSlideId: String,
        achievedSlideId: String
    ) : WizardAnalyticsEvent(
        type       = Type.NEXT_SLIDE_ACHIEVED,
        "slideId:$achievedSlideId",
        "prevSlideId:$previousSlideId"
    )

    /**
     * Uses the same layout as NextSlideAchieved, so the slide being left is still reported under
     * prevSlideId.
     */
    class PrevSlideAchieved(
        leftSlideId: String,
        achievedSlideId: String
    ) : WizardAnalyticsEvent(
        type       = Type.PREV_SLIDE_ACHIEVED,
        "slideId:$achievedSlideId",
        "prevSlideId:$leftSlideId"
    )

    /**
     * Selection and deselection carry the same three arguments and differ only in Type.
     */
    class AnswerSelected(
        slideId: String,
        questionId: String,
        answerId: String
    ) : WizardAnalyticsEvent(
        type       = Type.ANSWER_SELECTED,
        "slideId:$slideId",
        "questionId:$questionId",
        "answerId:$answerId",
    )

    class AnswerDeselected(
        slideId: String,
        questionId: String,
        answerId: String
    ) : WizardAnalyticsEvent(
        type       = Type.ANSWER_DESELECTED,
        "slideId:$slideId",
        "questionId:$questionId",
        "answerId:$answerId",
    )

    /**
     * Typing and file events carry only the slide and question ids.
     */
    class InputTypingBegun(
        slideId: String,
        questionId: String
    ) : WizardAnalyticsEvent(
        type       = Type.INPUT_TYPING_BEGUN,
        "slideId:$slideId",
        "questionId:$questionId"
    )

    class FileChosen(
        slideId: String,
        questionId: String
    ) : WizardAnalyticsEvent(
        type       = Type.FILE_CHOSEN,
        "slideId:$slideId",
        "questionId:$questionId"
    )

    class WizardSubmitted(slideId: String) : WizardAnalyticsEvent(
        type       = Type.WIZARD_SUBMITTED,
        "slideId:$slideId"
    )

    class SlideError(slideId: String) : WizardAnalyticsEvent(
        type       = Type.SLIDE_ERROR,
        "slideId:$slideId"
    )

    /**
     * The named type argument sets the base Type, while the String parameter of the same name only
     * fills arg1 as type:<value>.
     */
    class SlideValidationFailed(
        slideId: String,
        type: String
    ) : WizardAnalyticsEvent(
        type       = Type.SLIDE_VALIDATION_FAILED,
        "slideId:$slideId",
        "type:$type",
    )

    class WizardLeft(slideId: String) : WizardAnalyticsEvent(
        type       = Type.WIZARD_LEFT,
        "slideId:$slideId"
    )

    /**
     * The address goes into arg0 unchanged, with no name prefix.
     */
    class GeoLocationRequest(address: String) : WizardAnalyticsEvent(
        type       = Type.GEO_LOCATION,
        address
    )

    /**
     * The permission events carry no arguments.
     */
    class LocationPermissionRequested : WizardAnalyticsEvent(Type.LOCATION_PERMISSION_REQUESTED)

    class LocationPermissionGranted : WizardAnalyticsEvent(Type.LOCATION_PERMISSION_GRANTED)
}
