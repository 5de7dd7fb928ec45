package ru.quarevio.android.viper.views.calendar

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagerScratchTest {
    @Test
    fun heights() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val c = CalendarView(a)
        a.setContentView(FrameLayout(a).apply { addView(c) })
        c.setViewModel(CalendarViewModel(DateTime.now(), null, emptySet()))
        ShadowLooper.idleMainLooper()
        println("A pager=" + c.monthPager.height + " children=" + c.monthPager.childCount)
        val b = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val c2 = CalendarView(b)
        b.setContentView(FrameLayout(b).apply { addView(c2) })
        c2.setViewModel(CalendarViewModel(DateTime.now(), null, emptySet()))
        Robolectric.buildActivity(AppCompatActivity::class.java)
        ShadowLooper.idleMainLooper()
        println("B before visible pager=" + c2.monthPager.height)
    }
}
