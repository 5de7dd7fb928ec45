/*
 * Text view that resolves its typeface and style through ExtensionsKt.getTypefaceForStyle and
 * applies the android:textStyle value read at construction. It also drops any text selection when
 * a new touch begins. Like the other custom text widgets, its constructors pick the style and call
 * init outside the layout editor.
 */
package ru.quarevio.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Pair;

import ru.quarevio.android.view.util.ExtensionsKt;

public class CustomTextView extends AppCompatTextView {
    /**
     * Style from construction; stays 0 (Typeface.NORMAL) in the layout editor, where no
     * constructor assigns it.
     */
    private int mStyle;

    public CustomTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            mStyle = Typeface.NORMAL;
            init();
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (attrs != null) {
                mStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
            } else {
                mStyle = Typeface.NORMAL;
            }
            init();
        }
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            if (attrs != null) {
                mStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
            } else {
                mStyle = Typeface.NORMAL;
            }
            init();
        }
    }

    /**
     * Re-applies the construction-time style; public, so it may be called again later with the
     * same effect.
     */
    public void init() {
        setTypeface(getTypeface(), mStyle);
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        // The passed typeface is replaced by the helper's, together with its adjusted style.
        Pair<Typeface, Integer> pair = ExtensionsKt.getTypefaceForStyle(this, style);
        Typeface tf = pair.getFirst();
        style = pair.getSecond();
        super.setTypeface(tf, style);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Resetting the text clears an active selection on a new touch
        if (getSelectionStart() != getSelectionEnd() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Held before clearing so the same content is restored and only the selection is lost.
            final CharSequence text = getText();
            setText(null);
            setText(text);
        }
        // The touch then continues through normal dispatch to the superclass.
        return super.dispatchTouchEvent(event);
    }
}
