/*
 * A frame that shows a title or a progress bar in the same place. It inflates its own layout and
 * binds both children with ButterKnife. setLoading swaps which child is visible under a combined
 * fade, so the change animates rather than jumping.
 */
package ru.quarevio.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import butterknife.BindView
import butterknife.ButterKnife
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class LoadButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.v_load_button_progress)
    internal lateinit var loadingProgressBar: MaterialProgressBar

    @BindView(R.id.v_load_button_title)
    internal lateinit var titleView: CustomTextView


    init {
        // Inflating with attachToRoot true makes this view the parent. Binding must finish before
        // any setter touches the lateinit fields.
        LayoutInflater.from(context).inflate(R.layout.view_v_load_button, this, true)
            .let { ButterKnife.bind(this, it) }
    }

    private fun getTransition() =
        TransitionSet()
            .addTransition(Fade().addTarget(titleView))
            .addTransition(Fade().addTarget(loadingProgressBar))
            .setOrdering(TransitionSet.ORDERING_TOGETHER)


    fun setText(title: String) {
        titleView.text = title
    }


    fun setLoading(isLoading: Boolean) {
        // The delayed transition has to start before the visibility changes so that it can capture
        // the before and after states.
        TransitionManager.beginDelayedTransition(this, getTransition())
        if (isLoading) {
            loadingProgressBar.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the title measured, so the frame keeps its size
            // while the progress bar shows.
            titleView.visibility = View.INVISIBLE
        } else {
            loadingProgressBar.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }
    }

}
