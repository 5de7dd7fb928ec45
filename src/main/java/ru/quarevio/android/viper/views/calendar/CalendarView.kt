/*
 * Hosts a month-by-month calendar: a pager of month pages, previous/next buttons, and a header
 * showing the current page title. Button clicks and page changes go to the presenter. The
 * presenter decides which buttons to show and pushes the selected days back into the visible page.
 * initAdapter must run before anything that touches monthAdapter. It builds the adapter from the
 * minimum and maximum dates, the selection mode and the selected days.
 */
package ru.quarevio.android.viper.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import org.joda.time.DateTime
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.viper.R
import ru.quarevio.android.viper.views.base.BaseView

class CalendarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	style: Int = 0,
	output: CalendarModuleOutput? = null
) : BaseView<CalendarViewPresenter, CalendarViewModel, CalendarModuleOutput>(
	context, attrs, style, output
), CalendarViperView {

	/**
	 * Built during property initialization, which runs before the init block, so the click
	 * listeners below can already call it.
	 */
	override val presenter = CalendarViewPresenter(this, output)

	@BindView(R.id.previousMonth)
	lateinit var previousMonthButton: View
	@BindView(R.id.nextMonth)
	lateinit var nextMonthButton: View
	@BindView(R.id.monthPager)
	lateinit var monthPager: WrapContentHeightViewPager
	@BindView(R.id.monthHeader)
	lateinit var headerView: CustomTextView

	/**
	 * Assigned only in initAdapter; the page-change listener and updateSelectedDays read it, so
	 * both need initAdapter to have run first.
	 */
	private lateinit var monthAdapter: CalendarMonthPageAdapter

	init {
		FrameLayout.inflate(context, R.layout.view_calendar, this)
		// Binding must follow inflation because the bound views come from the inflated layout.
		ButterKnife.bind(this)
		// Each button passes only the current index; the presenter turns it into the neighbouring
		// page.
		previousMonthButton.setOnClickListener {
			presenter.onPreviousMonthButtonClicked(monthPager.currentItem)
		}
		nextMonthButton.setOnClickListener {
			presenter.onNextMonthButtonClicked(monthPager.currentItem)
		}
	}

	override fun initAdapter(
		minDate: DateTime,
		maxDate: DateTime?,
		selectionMode: CalendarViewModel.SelectionMode,
		selectedDays: Set<DateTime>,
		listener: MonthView.OnDaySelectionChangedListener
	) {
		monthAdapter = CalendarMonthPageAdapter(
			minDate,
			maxDate,
			selectionMode,
			selectedDays,
			listener
		)
		monthPager.adapter = monthAdapter
		monthPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			override fun onPageSelected(position: Int) {
				presenter.onMonthPageSelected(position, monthAdapter.count)
				val header = monthAdapter.getPageTitle(position)
				setHeader(header.toString())
			}
		})
		// The listener is attached after the adapter is set, so the page shown now gets its header
		// and button update here by hand.
		val position = monthPager.currentItem
		val header = monthAdapter.getPageTitle(position)
		presenter.onMonthPageSelected(position, monthAdapter.count)
		setHeader(header.toString())

	}

	override fun setPreviousMonthButtonVisibility(visible: Boolean) {
		if (visible) {
			previousMonthButton.visibility = View.VISIBLE
		} else {
			previousMonthButton.visibility = View.GONE
		}
	}

	override fun setNextMonthButtonVisibility(visible: Boolean) {
		if (visible) {
			nextMonthButton.visibility = View.VISIBLE
		} else {
			// Unlike the previous button, which becomes GONE, the hidden next button keeps its
			// layout space.
			nextMonthButton.visibility = View.INVISIBLE
		}
	}

	override fun selectMonthPage(position: Int) {
		monthPager.currentItem = position
	}

	private fun setHeader(title: String) {
		headerView.text = title
	}

	override fun updateSelectedDays(selectedSet: Set<DateTime>, position: Int) {
		// Month pages are tagged with their pager position
		val monthView = monthPager.findViewWithTag<MonthView>(position)
		// A page that is not currently created has no view with that tag, so nothing is updated
		// for it.
		if (monthView != null) {
			monthView.updateSelectedDays(selectedSet)
			if (monthView.monthDate != null) {
				monthAdapter.checkNeedToCreatePage(monthView.monthDate!!, position)
			}
		}
	}
}
