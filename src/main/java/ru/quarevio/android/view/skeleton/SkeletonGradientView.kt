/*
 * Draws a rounded placeholder that, once it has a width, fades in, grows from zero to its full
 * width and sends a highlight strip across itself again and again. onAttachedToWindow calls
 * playAnimation either at once or from a layout listener. playAnimation runs the fade, the growth
 * and the first highlight pass together in an AnimatorSet, and each highlight pass's end listener
 * creates the next pass. The isCanceled flag is shared between clearAnimatorSet and those end
 * listeners: clearing sets it so the chain stops, and playAnimation resets it.
 * onDetachedFromWindow removes any waiting listener and clears every animator.
 */
package ru.quarevio.android.view.skeleton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import ru.quarevio.android.view.R
import ru.quarevio.android.view.util.setWidth

/**
 * Заглушка для загрузки
 * На основе заданных аттрибутов строится анимация которая запускается только при отображении на экране
 */
class SkeletonGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * With a non-null root, View.inflate attaches the layout to this FrameLayout and returns that
     * root, so view is this view itself.
     */
    private val view: View by lazy {
        inflate(context, R.layout.view_skeleton_gradient, this)
    }

    private val gradient: View by lazy {
        view.findViewById(R.id.skeleton_gradient_center)
    }

    private var animatorSet: AnimatorSet? = null
    private var gradientAnimator: Animator? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * True from a clearAnimatorSet call until playAnimation restarts; it makes repeated clearing
     * do nothing and stops the highlight chain.
     */
    private var isCanceled: Boolean = false

    private var animDelay: Long = -1
    private var gradientAnimFirstStartDelay: Long = -1
    private var gradientAnimDelay: Long = -1
    private var lengthAnimDuration: Long = -1
    private var fadeAnimDuration: Long = -1
    private var gradientAnimDuration: Long = -1
    private var gradientBackgroundColor: Int = -1
    private var gradientColor: Int = -1
    private var gradientBackgroundRadius: Float = -1f

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonGradientView, 0, 0)

        try {
            animDelay = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_animDelay,
                0
            ).toLong()

            gradientAnimFirstStartDelay = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_gradientAnimFirstStartDelay,
                0
            ).toLong()

            gradientAnimDelay = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_gradientAnimDelay,
                0
            ).toLong()

            val lengthAnim = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_lengthAnimDuration,
                0
            )
            // Negative durations are clamped to 0 here, and likewise for the highlight duration
            // below.
            lengthAnimDuration = if (lengthAnim >= 0) lengthAnim.toLong() else 0L

            val fadeAnim = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_fadeAnimDuration,
                0
            )
            // A non-positive fade duration falls back to half the growth duration: length 600
            // gives fade 300; if both are 0, fade is 0 and alpha is never animated.
            fadeAnimDuration = if (fadeAnim > 0) fadeAnim.toLong() else lengthAnimDuration / 2

            val gradientAnim = typedArray.getInteger(
                R.styleable.SkeletonGradientView_sklt_gr_gradientAnimDuration,
                0
            )
            gradientAnimDuration = if (gradientAnim >= 0) gradientAnim.toLong() else 0L

            gradientBackgroundColor =
                typedArray.getColor(
                    R.styleable.SkeletonGradientView_sklt_gr_gradientBackgroundColor,
                    ContextCompat.getColor(context, R.color.skeleton_default_background)
                )

            gradientColor =
                typedArray.getColor(
                    R.styleable.SkeletonGradientView_sklt_gr_gradientColor,
                    ContextCompat.getColor(context, R.color.skeleton_default_gradient)
                )

            gradientBackgroundRadius =
                typedArray.getDimension(
                    R.styleable.SkeletonGradientView_sklt_gr_gradientBackgroundRadius,
                    context.resources.getDimension(R.dimen.skeleton_gradient_default_radius)
                )
        } finally {
            typedArray.recycle()
        }

        // The rounded rectangle in gradientBackgroundColor is the visible body of the placeholder,
        // and the growth animation reveals it by changing the width.
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = gradientBackgroundRadius
            setColor(gradientBackgroundColor)
        }

        val mainColor = ContextCompat.getColor(context, R.color.view_white_transparent)
        // The moving strip shades horizontally from view_white_transparent at both edges to
        // gradientColor in the middle.
        gradient.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                mainColor,
                gradientColor,
                mainColor
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If layout has already given a positive width, the animation starts at once; otherwise it
        // waits for a layout pass that produces one.
        if (view.width > 0) {
            if (fadeAnimDuration > 0) {
                view.alpha = 0f
            }
            // The strip is parked one strip width to the left, which matches the start value -1 of
            // a forward pass.
            gradient.translationX = gradient.width * -1f
            playAnimation(view.width)
        } else {
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Alpha is zeroed on every layout pass, even ones that return early because
                    // the width is still 0, so the view stays hidden until playAnimation runs.
                    if (fadeAnimDuration > 0) {
                        view.alpha = 0f
                    }
                    if (view.width <= 0) return
                    gradient.translationX = gradient.width * -1f
                    playAnimation(view.width)
                    // The listener is removed only after a successful start, so passes with zero
                    // width leave it waiting.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutListener = null
                }
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Drops a listener still waiting for a positive width so it cannot start animations after
        // detachment.
        layoutListener?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        clearAnimatorSet()
        super.onDetachedFromWindow()
    }

    private fun clearAnimatorSet() {
        if (isCanceled) return
        // The flag is set before cancelling so end callbacks fired during cancellation see it; a
        // highlight pass that ends then resets translationX to the parked position instead of
        // starting another pass.
        isCanceled = true
        animatorSet?.childAnimations?.forEach { it.cancel() }
        gradientAnimator?.cancel()
        gradientAnimator = null
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    /**
     * Одновременный запуск анимаций затемнения, длины и градиента
     */
    private fun playAnimation(width: Int) {
        // Clearing first and then resetting the flag lets a restart discard old animators without
        // their end callbacks chaining new highlight passes.
        clearAnimatorSet()
        isCanceled = false
        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = fadeAnimDuration
            if (fadeAnimDuration > 0) {
                addUpdateListener {
                    view.alpha = it.animatedValue as Float
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 1f
                }
            })
        }
        // Growth from 0 to the measured width uses FastOutSlowInInterpolator; with
        // lengthAnimDuration 0 no update listener is attached, and the end listener sets the full
        // width directly.
        val mainAnimator = ValueAnimator.ofInt(0, width).apply {
            duration = lengthAnimDuration
            if (lengthAnimDuration > 0) {
                addUpdateListener {
                    view.setWidth(it.animatedValue as Int)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.setWidth(width)
                }
            })
            interpolator = FastOutSlowInInterpolator()
        }

        animatorSet = AnimatorSet().apply {
            // The set's delay holds back all three children, so the first highlight pass starts
            // after animDelay plus gradientAnimFirstStartDelay.
            startDelay = animDelay
            playTogether(
                fadeAnimator,
                mainAnimator,
                getGradientAnimator(isFirstLaunch = true)
            )
            start()
        }
    }

    /**
     * функция возвращает Animator подвижной части скелета
     * @param reverse   true - анимация идёт справа налево
     *                  false - анимация идёт слева направо
     * @return Animator для подвижной части скелета
     */
    private fun getGradientAnimator(
        reverse: Boolean = false,
        isFirstLaunch: Boolean = false
    ): Animator {
        // Values are multiples of the strip's own width: a forward pass with a 100 px strip moves
        // translationX from -100 to 100, while a reverse pass goes from 100 to -100.
        val animatedValue = if (reverse) 1f to -1f else -1f to 1f
        return ValueAnimator.ofFloat(animatedValue.first, animatedValue.second).apply {
            addUpdateListener {
                gradient.run {
                    // The width is read on every frame, so resizing the strip during a pass
                    // changes how far it travels.
                    translationX = gradient.width * (it.animatedValue as Float)
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                // Each finished pass starts a new forward pass delayed by gradientAnimDelay. These
                // animators are not in animatorSet; the latest is kept in gradientAnimator.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isCanceled) {
                        gradientAnimator = getGradientAnimator().also { it.start() }
                    } else {
                        // After cancellation the strip goes back to its parked position one width
                        // to the left.
                        gradient.translationX = gradient.width * -1f
                    }
                }
            })

            interpolator = FastOutSlowInInterpolator()
            duration = gradientAnimDuration
            // Only the pass built by playAnimation uses the first-start delay; every chained pass
            // is built without isFirstLaunch and so waits gradientAnimDelay.
            startDelay = if (isFirstLaunch) gradientAnimFirstStartDelay else gradientAnimDelay
        }
    }
}
