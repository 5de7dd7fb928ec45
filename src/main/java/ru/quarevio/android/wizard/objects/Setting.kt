/*
 * Models one typed key/value setting that can travel in a Parcel, with enums for setting types,
 * their priorities and input modes. A Type is looked up from its wire key through fromKey, and
 * each Type carries a fixed Priority, while InputMode pairs a mode name with an autofill hint
 * string. Values stay plain strings and are read as flags through isEnabled.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import java.util.Locale
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import ru.quarevio.android.wizard.objects.Setting.Priority.*

@Parcelize
data class Setting(
        val type: Type,
        val value: String,
) : Parcelable {

    // Derived from value when the constructor runs and skipped when parcelling, so it is
    // recomputed when the object is rebuilt. Only the exact strings "true" and "yes" count, so
    // "True" or "1" give false.
    @IgnoredOnParcel
    val isEnabled = value == "true" || value == "yes"

    enum class InputMode(val autofillHint: String) {
        PHONE("phoneNumber"), NAME("personName"), EMAIL("emailAddress");

        companion object {
            /**
             * Case-insensitive via upper-casing in the root locale: "email" gives EMAIL.
             * Unknown names give null instead of throwing.
             */
            @JvmStatic fun valueFrom(value: String) = try {
                valueOf(value.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) { null }
        }
    }

    // Getters are pinned to getKey and getPriority for Java callers. The key is the string fromKey
    // matches, so keys must stay unique or the first declared constant wins.
    enum class Type(
            @get:JvmName("getKey") val key: String,
            @get:JvmName("getPriority") val priority: Priority
    ) {

        PLACEHOLDER("placeholder", Priority.NONE),
        TEXT("text", Priority.NONE),
        TITLE_INFO("titleInfo", HIGH),
        LABEL_INFO("labelInfo", LOW),
        LABEL_WARNING("labelWarning", LOW),
        INPUT_SUFFIX("inputSuffix", NONE),
        INPUT_MODE("inputMode", NONE),
        NEXT_BUTTON_LABEL("nextButtonLabel", NONE),
        STYLE("style", NONE),
        HINT_SHORT("hint.short", NONE),
        HINT_LONG("hint.long", HIGH),
        HINT_LONG_STYLE("hint.long.style", NONE),
        MIN_DATE("minDate", NONE),
        MAX_DATE("maxDate", NONE),
        SELECTION_MODE("selectionMode", NONE),
        IMG_AFTER("img.after", LOW),
        IMG_BEFORE("img.before", HIGH),
        CROP_TOOL("cropTool", NONE),
        QUERY("query", NONE),
        QUERY_VARIABLES("query.variables", NONE),
        FREE_INPUT_DISABLES_OTHERS("freeInputDisablesOthers", NONE),
        BOLD_TEXT("boldText", NONE),
        TERM_OF_USE("termsOfUseUrl", Priority.LOW),
        HIDE_BACK("hideBackButton", NONE),
        PHONE("phone", NONE),
        COUNTDOWN_TIMER("canRetryAfter", NONE),
        AUTOSUBMIT("autosubmit", NONE),
        SMS_SENT("smsSent", NONE),
        EMPTY_RESULTS_ERROR_TEXT("emptyResultsErrorText", NONE),
        INPUT_PREFIX("inputPrefix", NONE),
        INPUT_PREFIX_PLACEHOLDER("inputPrefixPlaceholder", NONE),
        ALWAYS_SHOW_SUGGESTIONS("alwaysShowSuggestions", NONE),
        TAGS_DATA_SOURCE("tagsDatasource", NONE),
        NEED_EXAMPLE_LABEL("needExampleLabel", NONE),
        DURATION_LABEL("durationLabel", NONE),
        UNIT("unit", NONE),
        TITLE_STYLE("titleStyle", NONE),
        LAYOUT("layout", NONE),
        MIN("min", NONE),
        MAX("max", NONE),
        INTERVAL("interval", NONE),
        TIME_ZONE("timeZoneWarning", NONE),
        MAP_BOUNDING_BOX("boundedByCoords", NONE),
        ;

        companion object {
            /**
             * Linear scan over all constants comparing the exact, case-sensitive key: "hint.long"
             * gives HINT_LONG, while "Hint.Long" or an unknown key gives null.
             */
            @JvmStatic
            fun fromKey(key: String): Type? = values().find { it.key == key }
        }
    }

    // Declaration order gives NONE < LOW < HIGH under enum compareTo.
    enum class Priority {
        NONE, LOW, HIGH
    }
}
