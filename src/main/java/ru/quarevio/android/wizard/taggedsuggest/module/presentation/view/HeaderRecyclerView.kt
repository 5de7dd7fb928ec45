/*
 * Shows the header of selected tags as a RecyclerView whose height is capped by the maxHeight
 * styled attribute. The view registers itself as its own item touch listener. Touches on empty
 * space between children go to a GestureDetector, and touches on a child reach that child as
 * usual. Single taps, double taps and long presses on empty space all call the one container click
 * listener, and single taps are debounced.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import ru.quarevio.android.wizard.R

/**
 * Minimum gap in milliseconds between two single taps that both reach the container listener.
 */
private const val MIN_DELAY_MS = 500L

class HeaderRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : RecyclerView(context, attrs, style), RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, ClickGestureListener())

    private var maxHeight = 0

    private var onContainerClickListener: (() -> Unit)? = null

    fun setOnContainerClickListener(listener: () -> Unit) {
        onContainerClickListener = listener
    }

    init {
        addOnItemTouchListener(this)

        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.HeaderRecyclerView,
                style,
                style
            )
            .also { array ->
                try {
                    maxHeight = array.getDimensionPixelSize(
                        R.styleable.HeaderRecyclerView_maxHeight,
                        0
                    )
                } finally {
                    // The typed array is recycled in finally, so it is returned even if reading
                    // the dimension throws.
                    array.recycle()
                }
            }

    }

    private inner class ClickGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var lastClickTime = 0L

        /**
         * Double taps and long presses call the listener directly and skip the single-tap
         * debounce.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            onContainerClickListener?.invoke()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onContainerClickListener?.invoke()
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val currentTime = System.currentTimeMillis()
            // With taps at 1000 and 1300 ms the gap is 300, which is below 500, so only the first
            // tap fires; lastClickTime moves only when a tap fires.
            if (currentTime - lastClickTime >= MIN_DELAY_MS) {
                onContainerClickListener?.invoke()
                lastClickTime = currentTime
            }
            return true
        }
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val selectedView = recyclerView.findChildViewUnder(event.x, event.y)

        // Because of the short-circuit, the detector only sees events over empty space, and only
        // there can the gesture be taken from the children.
        return selectedView == null && gestureDetector.onTouchEvent(event)
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    /**
     * The incoming height spec is replaced by AT_MOST maxHeight, so the view never grows past it;
     * when the attribute is absent, maxHeight stays 0.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }
}
