// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker, not served), with the members
// TimeRangePickerBuilder calls: a vertical picker of the given values that scrolls and flings
// (the platform NumberPicker), reporting its scroll state and selection like the library does.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(data.get(i));
        // The old labels must go before the range changes, or NumberPicker rejects the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
        setWrapSelectorWheel(false);
    }

    /** The jump is immediate whether or not animated is set. */
    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    /**
     * Scroll states are NumberPicker's, which match the library's: 0 idle, 1 dragged, 2 flung.
     * The offset is counted in items.
     */
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        setOnScrollListener(listener == null ? null : (view, state) -> listener.onWheelScrollStateChanged(state));
        setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> {
            listener.onWheelScrolled(newVal - oldVal);
            listener.onWheelSelected(newVal);
        });
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
