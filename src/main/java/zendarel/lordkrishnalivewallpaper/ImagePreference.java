/*
 * A settings row that shows an image and a line of text, set through its public fields. It never
 * stores a value of its own in preferences.
 */
package zendarel.lordkrishnalivewallpaper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImagePreference extends Preference {
    public String text;
    public int imageResId;
    private TextView textView;
    private ImageView imageView;

    public ImagePreference(Context context) {
        super(context, null);
    }

    public ImagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * text and imageResId must be set before the row is bound, and the row's layout must contain
     * the recommend_image and recommend_text views, or the lookups return null.
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        this.imageView = view.findViewById(R.id.recommend_image);
        this.textView = view.findViewById(R.id.recommend_text);
        this.imageView.setImageResource(imageResId);
        this.textView.setText(text);
    }

    /**
     * Returning false means the row reads and writes nothing in SharedPreferences, even though it
     * has a key.
     */
    @Override
    public boolean isPersistent() {
        return false;
    }
}
