/*
 * Runs the wrapped click action only when more than minimumInterval milliseconds have passed since
 * the last click it accepted.
 */
package ru.quarevio.android.utils.listeners

import android.view.View
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

/**
 * Обработчик нажатий с задержкой [minimumInterval].
 */
internal class DebouncedOnClickListener(
    private val minimumInterval: Long,
    private val onDebounceClick: View.() -> Unit
) : View.OnClickListener {

    private val previousClickTimestamp = AtomicLong()

    override fun onClick(clickedView: View) {
        val previousClick = previousClickTimestamp.get()
        val currentClick = System.currentTimeMillis()
        // Because of abs, a wall clock that jumps backwards still counts as elapsed time; the
        // timestamp starts at 0, so the first click always passes.
        if (abs(currentClick - previousClick) > minimumInterval) {
            previousClickTimestamp.set(currentClick)
            clickedView.onDebounceClick()
        }
    }
}
