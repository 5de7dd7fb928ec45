/*
 * A parcelable wizard session that holds slides, submit errors, customization, actions and an
 * optional context JSON string, plus lookups over its slides. writeToParcel writes the title, the
 * sessionId, the slide count and slides, the error count and errors, the inline customization, the
 * action count and actions, and then the context string. createFromParcel must read them back in
 * exactly that order.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Wizard(
    val title: String?,
    val sessionId: String,
    val slides: MutableList<Slide> = mutableListOf(),
    val errors: MutableList<SlideSubmitError> = mutableListOf(),
    val customization: Customization = Customization(),
    val actions: List<Action> = emptyList(),
    val contextJSONObjectString: String? = null
) : Parcelable {
    /**
     * Uses slide equality through indexOf, so a slide that is not in the list gives -1 and the
     * result is false.
     */
    fun isFirstSlide(slide: Slide) = slides.indexOf(slide) == 0

    /**
     * Returns a 1-based position: the third slide gives 3, and a slide that is not in the list
     * gives 0 because indexOf returns -1.
     */
    fun getIndexOfSlide(slide: Slide) = slides.indexOf(slide) + 1

    /**
     * Checks the slides in list order and returns the first question any slide finds for the id,
     * or null when none does.
     */
    fun getQuestionById(questionId: String): Question? {
        for (slide in slides) {
            slide.getQuestionById(questionId)?.let {
                return it
            }
        }
        return null
    }

    companion object CREATOR : Parcelable.Creator<Wizard> {
        override fun createFromParcel(parcel: Parcel): Wizard {
            return Wizard(
                parcel.readString(),
                parcel.readString()!!,
                parcel.let { p ->
                    val size = p.readInt()
                    mutableListOf<Slide>()
                        .also { repeat(size) { _ -> it.add(parcelableCreator<Slide>().createFromParcel(parcel)) } }
                },
                parcel.let { p ->
                    val size = p.readInt()
                    mutableListOf<SlideSubmitError>()
                        .also { repeat(size) { _ -> it.add(parcelableCreator<SlideSubmitError>().createFromParcel(parcel)) } }
                },
                Customization.CREATOR.createFromParcel(parcel),
                parcel.let { p ->
                    val size = p.readInt()
                    ArrayList<Action>()
                        .also {
                            // Actions are read with readParcelable to match writeParcelable, which
                            // stores each element's class name so that element's own creator can
                            // be found through the Wizard class loader.
                            repeat(size) { _ ->
                                it.add(parcel.readParcelable<Action>(Wizard::class.java.classLoader))
                            }
                        }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Wizard?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(sessionId)

        dest.writeInt(slides.size)
        slides.forEach { it.writeToParcel(dest, 0) }

        dest.writeInt(errors.size)
        errors.forEach { it.writeToParcel(dest, 0) }

        customization.writeToParcel(dest, 0)

        dest.writeInt(actions.size)
        // Unlike slides and errors, actions are written with their type information and pass on
        // the caller's flags rather than 0.
        actions.forEach { dest.writeParcelable(it, flags) }

        dest.writeString(contextJSONObjectString)
    }

    override fun describeContents() = 0

}
