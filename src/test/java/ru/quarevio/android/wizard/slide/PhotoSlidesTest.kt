/*
 * Drives the photo_report wizard from a showWizard line through photo picking, where harness steps
 * such as allow, deny and pick with file names answer for the permission prompt, gallery and
 * camera. The @Before method leaves every test at the gallery chooser of the first photo slide,
 * before any permission has been answered. Answers are read back from the back end's single
 * session by question id, as the text of each entry, which for photos is a content URI, and
 * uploaded images are read from backend.accepted. GraphicsMode NATIVE lets bitmap decoding and
 * cropping run on real pixels, which the crop test measures.
 */
package ru.quarevio.android.wizard.slide

import backend.WizardBackend
import com.garnevel.reactnative.host.Start
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The photo slides of the stub back end's photo_report wizard, opened from JavaScript: photos
 * from the gallery and the camera (the harness answers for them with image files), the photo
 * validation with its crop and the back end's upload.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoSlidesTest {

    private val start = Start().apply { launch(launcherIntent()) }
    private val backend = WizardBackend.of(start.server)

    private fun steps(vararg lines: String) = lines.forEach { start.step(it) }

    private fun shows(text: String) = start.screen().contains("\"$text\"")

    /**
     * single throws unless the back end holds exactly one session, and getValue throws if the
     * question was never answered.
     */
    private fun sent(questionId: String) = backend.sessions.values.single().answers.getValue(questionId)
        .let { answers -> (0 until answers.length()).map { answers.getJSONObject(it).getString("text") } }

    @Before
    fun open() = steps("WizardBridge.showWizard photo_report SPEC_REPORT 7", "tap Добавить фото", "tap Выбрать из галереи")

    @Test
    fun photosFromGalleryAndCameraAreSentWithTheSlide() {
        // Two gallery photos, then a camera photo, then Отмена; the expected answer has b.jpg
        // first, a camera MediaStore entry second and two photos in all.
        steps("allow", "pick a.jpg b.jpg", "tap Ещё фото", "tap Сделать фото", "pick c.jpg", "tap Отмена", "tap Продолжить")

        val photos = sent("work_photos")
        assertEquals("content://media/external/images/media/b.jpg", photos[0])
        assertTrue("the camera's MediaStore entry", photos[1].startsWith("content://media/external/images/media/"))
        assertEquals(2, photos.size)
        assertTrue(shows("Фото с паспортом"))
        steps("back")
        // Counts GalleryElementView entries in the screen dump after going back, one per photo
        // tile restored with the slide.
        assertEquals("the photos come back with the slide", 2, Regex("GalleryElementView").findAll(start.screen()).count())
    }

    @Test
    fun aPhotoAlreadyAttachedIsRejected() {
        // Picking a.jpg a second time is expected to be refused with a message, leaving one photo
        // to send.
        steps("allow", "pick a.jpg", "tap Ещё фото", "tap Выбрать из галереи", "pick a.jpg")
        assertTrue(shows("Это фото уже прикреплено"))
        steps("tap Продолжить")
        assertEquals(1, sent("work_photos").size)
    }

    @Test
    fun noMoreThanTenPhotos() {
        // Picks 11 files at once, 1.jpg to 11.jpg; the expected answer keeps 1.jpg to 10.jpg in
        // order and drops 11.jpg, and the add tile disappears.
        steps("allow", "pick " + (1..11).joinToString(" ") { "$it.jpg" })
        assertTrue(shows("Можно прикрепить не больше 10 фото"))
        assertFalse("no tile to add more", shows("Ещё фото"))
        steps("tap Продолжить")
        assertEquals((1..10).map { "content://media/external/images/media/$it.jpg" }, sent("work_photos"))
    }

    @Test
    fun storageRefusedShowsTheError() {
        // Refusing storage access attaches nothing, so Continue finds the required photo missing,
        // keeps the slide and sends no work_photos answer.
        steps("deny")
        assertTrue(shows("Нет доступа к хранилищу"))
        steps("tap Продолжить")
        assertTrue("without its required photo the slide stays", shows("Фото работ"))
        assertFalse(backend.sessions.values.single().answers.containsKey("work_photos"))

        steps("tap Добавить фото", "tap Выбрать из галереи")
        // On the second try an explanation comes before the prompt; Разрешить leads to the prompt,
        // which allow grants.
        assertTrue("once refused, the access is explained first", shows("Разрешите доступ к файлам, чтобы прикрепить фото"))
        steps("tap Разрешить", "allow", "pick a.jpg", "tap Продолжить")
        assertEquals(listOf("content://media/external/images/media/a.jpg"), sent("work_photos"))
    }

    @Test
    fun refusedUploadShowsItsErrorAndAnotherPhotoPasses() {
        // notes.txt is not an image, so after Загрузить the test expects the validation error with
        // the passport slide still shown.
        steps("allow", "pick a.jpg", "tap Продолжить", "tap Добавить фото", "tap Выбрать из галереи", "pick notes.txt", "tap Загрузить")
        assertTrue(shows("Фото не прошло проверку"))
        assertTrue("the slide stays", shows("Фото с паспортом"))

        // ✕ removes the refused file and a camera photo then passes, so exactly one upload is
        // accepted.
        steps("tap ✕", "tap Добавить фото", "tap Сделать фото", "pick me.jpg", "tap Загрузить", "tap Продолжить")
        assertTrue(shows("Фото паспорта"))
        assertEquals(1, backend.accepted.size)
    }

    @Test
    fun photoIsCroppedUploadedAndTheWizardSubmitted() {
        steps("allow", "pick a.jpg", "tap Продолжить", "tap Добавить фото", "tap Выбрать из галереи", "pick me.jpg", "tap Загрузить",
            "tap Продолжить", "tap Добавить фото", "tap Выбрать из галереи", "pick wide.jpg")
        assertTrue(shows("Загрузить"))
        steps("tap Загрузить")

        val cropped = ImageIO.read(backend.accepted.last())
        // Cutting a 400×300 picture to 3:4 keeps the full height of 300 and takes a width of 300 ×
        // 3 / 4 = 225.
        assertEquals("3:4 of the 400×300 picture", 225 to 300, cropped.width to cropped.height)
        steps("tap Продолжить")
        // The keys are compared in the order keys() yields them, so the submission must hold
        // work_photos and ph_comment and nothing else.
        assertEquals(listOf("work_photos", "ph_comment"), backend.submissions.single().getJSONObject("answers").keys().asSequence().toList())
    }
}
