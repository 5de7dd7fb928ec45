/*
 * Check box whose two-argument setTypeface resolves both typeface and style through
 * ExtensionsKt.getTypefaceForStyle. Outside the layout editor, each constructor reads
 * android:textStyle from the attributes, or uses Typeface.NORMAL when there are none. init then
 * re-applies the current typeface with that style through the override.
 */
package ru.quarevio.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.Pair;

import ru.quarevio.android.view.util.ExtensionsKt;

public class CustomCheckBox extends AppCompatCheckBox {
    /**
     * Style captured at construction; left at 0, equal to Typeface.NORMAL, when the view is built
     * in the layout editor.
     */
    private int mStyle;

    public CustomCheckBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            mStyle = Typeface.NORMAL;
            init();
        }
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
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

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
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

    private void init() {
        setTypeface(getTypeface(), mStyle);
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        // The typeface argument is ignored. The helper's pair decides both the typeface and the
        // style passed up, so the final style can differ from the one asked for.
        Pair<Typeface, Integer> pair = ExtensionsKt.getTypefaceForStyle(this, style);
        Typeface tf = pair.getFirst();
        style = pair.getSecond();
        super.setTypeface(tf, style);
    }
}
