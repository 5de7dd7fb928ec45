/*
 * Makes a ViewPager as tall as its tallest child. Each child is measured with unbounded height,
 * and the pager is then measured with exactly that maximum height.
 */
package ru.quarevio.android.viper.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An unbounded height lets each child report its natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        // Высота пейджера равна высоте самого высокого дочернего элемента
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        // If there are no children, height stays 0 and the pager measures to zero height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
