/*
 * From the app's start: the suggest and tagged suggest questions of the stub back end's
 * "pickers_suggest" wizard search through suggestWizard, show an empty result as such, bring the
 * chosen items back to the question and send them on Next; a map question cannot be built while
 * the app hands the wizard no MapViewCallback.
 */
package ru.quarevio.android.wizard.suggest

import android.widget.EditText
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quarevio.android.wizard.WizardDriver
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.taggedsuggest.module.TaggedSuggestActivity
import ru.quarevio.android.wizard.views.WizardSuggestView
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler

@RunWith(RobolectricTestRunner::class)
class WizardSuggestQuestionsTest {

    /**
     * Installs the TestScheduler as RxJava's computation scheduler before the wizard field below
     * is created, so delays scheduled on it wait for advanceTimeBy instead of real time.
     */
    private val clock = TestScheduler().also { clock -> RxJavaHooks.setOnComputationScheduler { clock } }

    private val wizard = WizardDriver()

    /**
     * Removes the hook after each test so later tests get RxJava's own schedulers back.
     */
    @After
    fun resetClock() = RxJavaHooks.reset()

    /**
     * Lets the suggest screens' 300 ms debounce pass.
     */
    private fun debounce() {
        // Settling first lets the screen schedule its debounce on the test clock; moving the clock
        // 300 ms fires it, and settling again lets the work it starts finish before the test looks
        // at the screen.
        wizard.start.settle()
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        wizard.start.settle()
    }

    private fun search(term: String) {
        // Types into whichever EditText has focus, so the search screen must have focused its
        // field; first throws if none has.
        wizard.all().filterIsInstance<EditText>().first { it.isFocused }.setText(term)
        debounce()
    }

    /**
     * Maps an answer array to the id field of each entry.
     */
    private fun texts(answers: org.json.JSONArray) = (0 until answers.length()).map { answers.getJSONObject(it).getString("id") }

    @Test
    fun suggestSearchesTheServerAndReturnsTheChosenItem() {
        wizard.open("pickers_suggest")
        // Clicking the field opens the suggest screen, and the debounce lets its first search,
        // with no term typed, fill the list.
        wizard.view<WizardSuggestView>().editText.performClick()
        debounce()
        assertTrue(wizard.start.top is SuggestActivity)
        assertTrue(wizard.shows("Сантехник"))

        // A term with no match must show the empty-result text.
        search("зззз")
        assertTrue(wizard.shows("Ничего не найдено"))

        // The narrower term must drop Сантехник from the list.
        search("репет")
        assertTrue(!wizard.shows("Сантехник"))
        wizard.tap("Репетитор по математике")

        assertEquals("Репетитор по математике", wizard.view<WizardSuggestView>().editText.text.toString())
        // Next sends the slide, and the chosen item's id is read from the back end's answers.
        wizard.next()
        assertEquals(listOf("tutor_math"), texts(wizard.answers("specialty")!!))
    }

    @Test
    fun multipleSuggestStartsFromThePreselectedItems() {
        wizard.open("pickers_suggest")
        // The second suggest view is the multiple one; one tap bringing the apply label to (2) and
        // the result "Северный, Центральный" show that Центральный was chosen before the screen
        // opened.
        wizard.all().filterIsInstance<WizardSuggestView>()[1].editText.performClick()
        debounce()
        wizard.tap("Северный")
        wizard.tap("Применить (2)")

        // The field joins the chosen names with ", ".
        assertEquals("Северный, Центральный", wizard.all().filterIsInstance<WizardSuggestView>()[1].editText.text.toString())
    }

    @Test
    fun taggedSuggestOffersTagsAndReturnsItemsAndTags() {
        wizard.open("pickers_suggest")
        wizard.view<WizardSuggestView>().editText.performClick()
        debounce()
        // Choosing Сантехник and moving on leads to the slide whose field has the hint Добавьте
        // навык.
        wizard.tap("Сантехник")
        wizard.next()

        wizard.all().filterIsInstance<EditText>().first { it.hint == "Добавьте навык" }.performClick()
        debounce()
        assertTrue(wizard.start.top is TaggedSuggestActivity)
        // After a skill is tapped and the debounce runs, Установка бойлера is expected on screen.
        wizard.tap("Замена труб")
        debounce()
        assertTrue(wizard.shows("Установка бойлера"))

        search("qqq")
        assertTrue(wizard.shows("Такого навыка нет"))
        search("покр")
        wizard.tap("Покраска стен")
        // Two chosen skills give Применить (2), and their ids come back as pipes and walls, in the
        // order they were tapped.
        wizard.tap("Применить (2)")
        wizard.next()

        assertEquals(listOf("pipes", "walls"), texts(wizard.answers("skills")!!))
    }

    @Test
    fun mapQuestionNeedsTheMapViewCallbackTheAppDoesNotGive() {
        // The factory is built directly with nulls and a default SlideCustomization, as an app
        // that gives no MapViewCallback would build it.
        val factory = WizardQuestionViewFactoryImpl(null, null, WizardGlobalInfo("session"), null, null, SlideCustomization())
        val question = Question("address", Question.Type.MAP_SUGGEST, "Адрес", false, Requirement(false, mutableMapOf()))
        val error = assertThrows(IllegalArgumentException::class.java) {
            // A Proxy implements QuestionStateListener by answering every call with null; the call
            // only needs some listener to pass.
            val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(QuestionStateListener::class.java)) { _, _, _ -> null }
            factory.getViewForQuestion(wizard.start.app, question, null, listener as QuestionStateListener)
        }
        // The exact message is checked, so it must change together with the factory's text.
        assertEquals("You must init MapViewCallback for using this question", error.message)
    }
}
