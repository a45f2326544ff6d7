/*
 * Exposes the generated styleable id array of CustomTextView in a nested class, so view code reads
 * its attributes from one place.
 */
package zendarel.lordkrishnalivewallpaper;

/**
 * The custom XML attributes that the app's views read.
 */
public class CustomAttributes {

    public static class Styleable {
        /** Attributes of CustomTextView; the first is the font's asset path. */
        public static final int[] CustomTextView = R.styleable.CustomTextView;
    }
}
