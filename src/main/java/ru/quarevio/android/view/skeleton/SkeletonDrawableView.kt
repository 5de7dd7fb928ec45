/*
 * Shows one image placeholder whose drawable and tint come from XML attributes and, when a fade
 * duration is set, fades it in after attachment once layout has run. The constructor reads the
 * attributes and configures the image. onAttachedToWindow waits for the first global layout and
 * then calls playAnimation. onDetachedFromWindow drops the running animator. The animator field is
 * shared between playAnimation and detachment, and only the latest animator is kept there.
 */
package ru.quarevio.android.view.skeleton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.quarevio.android.view.R

/**
 * Заглушка для загрузки
 * На основе заданного [Drawable] или стандартного(Закшлен в [GradientDrawable]) строится анимация drawable которая
 * запускается только при отображении на экране
 */
class SkeletonDrawableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * With a non-null root, View.inflate attaches the layout to this FrameLayout and returns that
     * root, so view is this view itself; the first access performs the inflation.
     */
    private val view: View by lazy {
        inflate(context, R.layout.view_skeleton_drawable, this)
    }

    private val imageView: ImageView by lazy {
        view.findViewById(R.id.skeleton_drawable)
    }

    private var animator: Animator? = null

    private var skeletonColor: Int = -1
    private var skeletonDrawable: Drawable? = null
    private var animDelay: Long = -1
    private var fadeAnimDuration: Long = -1

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonDrawableView, 0, 0)
        try {
            skeletonColor =
                typedArray.getColor(
                    R.styleable.SkeletonDrawableView_sklt_dr_color,
                    ContextCompat.getColor(context, R.color.skeleton_default_background)
                )

            // Before Lollipop the drawable attribute is not read, so a rounded rectangle filled
            // with skeletonColor is always used there; from Lollipop on, that rectangle is used
            // only when the attribute is missing.
            skeletonDrawable = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    typedArray.getDrawable(R.styleable.SkeletonDrawableView_sklt_dr_drawable)
                }
                else -> null
            } ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = context.resources.getDimension(R.dimen.skeleton_gradient_default_radius)
                setColor(skeletonColor)
            }

            // Both timings default to 0; with fadeAnimDuration 0, onAttachedToWindow starts no
            // animation and the image keeps its default alpha.
            animDelay = typedArray.getInteger(R.styleable.SkeletonDrawableView_sklt_dr_animDelay, 0).toLong()

            fadeAnimDuration = typedArray
                .getInteger(R.styleable.SkeletonDrawableView_sklt_dr_fadeAnimDuration, 0)
                .toLong()
        } finally {
            typedArray.recycle()
        }

        imageView.setImageDrawable(skeletonDrawable)
        // The tint is applied to whichever drawable was chosen, a custom one included.
        imageView.setColorFilter(skeletonColor)

        // GradientDrawable растягивается на всю View
        if (skeletonDrawable is GradientDrawable) {
            imageView.layoutParams = imageView.layoutParams.apply {
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starting on the next global layout lets the fade begin once the image has been measured;
        // the listener removes itself after its first call, so the fade runs once per attachment.
        if (fadeAnimDuration > 0) {
            imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    imageView.alpha = 0f
                    playAnimation()
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel, so the cancel callback that would reset alpha to 1
        // does not run here.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    private fun playAnimation() {
        // Example: animDelay 200 and fadeAnimDuration 300 keep alpha at 0 for 200 ms and then
        // raise it to 1 by 500 ms after start.
        val newAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = fadeAnimDuration
            startDelay = animDelay
            if (fadeAnimDuration > 0) {
                addUpdateListener {
                    imageView.alpha = it.animatedValue as Float
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // End and cancel both leave the image fully opaque, whatever fraction the
                // animation had reached.
                override fun onAnimationEnd(animation: Animator) {
                    imageView.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    imageView.alpha = 1f
                }
            })
            start()
        }
        animator = newAnimator
    }
}
