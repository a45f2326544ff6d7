/*
 * A TextView that can take its typeface from a font file in the app's assets, named by the
 * fontAsset attribute in layout XML. Each constructor passes its attributes on to applyCustomFont.
 */
package zendarel.lordkrishnalivewallpaper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        // A view built in code with no attributes keeps the default typeface.
        if (attrs == null) return;
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, CustomAttributes.Styleable.CustomTextView);
        String fontName = attrArray.getString(R.styleable.CustomTextView_fontAsset);
        if (fontName != null) {
            // A missing or unreadable asset only prints a stack trace, and the text keeps its
            // current typeface.
            try {
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(customFont);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The TypedArray is recycled whether or not a font was found or loaded.
        attrArray.recycle();
    }
}
