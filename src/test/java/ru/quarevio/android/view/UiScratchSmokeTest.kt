package ru.quarevio.android.view

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.joda.time.DateTime
import ru.quarevio.android.view.skeleton.SkeletonDrawableView
import ru.quarevio.android.view.skeleton.SkeletonGradientView
import ru.quarevio.android.viper.views.calendar.CalendarView
import ru.quarevio.android.viper.views.calendar.CalendarViewModel
import ru.quarevio.android.viper.base.BaseViperActivity
import ru.quarevio.android.viper.base.BaseViperFragment
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.viper.base.ViperRouter
import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.utils.Converter
import android.view.LayoutInflater
import android.view.ViewGroup

class ScratchActivity : BaseViperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = 4242 })
        setTitle("Scratch title")
        setFragment(ScratchFragment())
    }
    override fun getFragmentContainerId() = 4242
}

class ScratchPresenter(view: ViperViewInput, router: ViperRouter) : BaseViperPresenter<ViperViewInput, ViperRouter>(view, router) {
    override fun onUpdate() {}
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    override fun onStart() { println("presenter start") }
    override fun onStop() {}
}

class ScratchFragment : BaseViperFragment<ScratchPresenter>() {
    override fun inject(args: Bundle?) { mViewOutput = ScratchPresenter(this, lifecycleActivity as ViperRouter) }
    override fun getLayoutId() = R.layout.view_v_load_button
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoadButtonView(inflater.context).apply { setText("Далее") }
    override fun getFragmentTag() = "scratch"
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class UiScratchSmokeTest {
    private fun dump(v: View, d: Int = 0) {
        val t = (v as? android.widget.TextView)?.text
        println("  ".repeat(d) + v.javaClass.simpleName + " vis=" + v.visibility + (if (t != null) " '$t'" else "") + " ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    @Test
    fun inflateAll() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = FrameLayout(a)
        a.setContentView(root)
        val views = listOf(
            LoadButtonView(a), PinView(a), ExpandableActionsView(a), GalleryElementView(a),
            SkeletonDrawableView(a), SkeletonGradientView(a), CustomButton(a), CustomTextView(a),
            CustomEditText(a), CustomCheckBox(a), CustomRadioButton(a), PrefixSuffixEditText(a).apply { prefix = "от"; suffix = "₽" },
            CalendarView(a).apply { setViewModel(CalendarViewModel(maxDate = DateTime.now().plusMonths(2), selectedDays = emptySet())) }
        )
        views.forEach { root.addView(it) }
        (views[2] as ExpandableActionsView).setData("Фото", listOf(ExpandableActionsView.Button("Камера") {}))
        (views[2] as ExpandableActionsView).expand()
        (views[0] as LoadButtonView).setLoading(true)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        dump(root)
        AlertBuilder.from(a).setTitle("Заголовок").setSubtitle("Текст").setPrimaryButton("Да").setSecondaryButton("Нет").setCloseButton(true).build().show()
        TimeRangePickerBuilder.from(a).setFromInitialValue("09:30").setToInitialValue("18:00").build().show()
        println(Converter.getRoubleString("100 ₽", a))
        println(ru.quarevio.android.utils.formatPhone("+79123456789") + " | " + ru.quarevio.android.utils.formatPhone("380501234567"))
    }

    @Test
    fun baseActivity() {
        val a = Robolectric.buildActivity(ScratchActivity::class.java).setup().get()
        dump(a.window.decorView)
        a.onBackPressed()
        println("finishing=" + a.isFinishing)
    }
}
