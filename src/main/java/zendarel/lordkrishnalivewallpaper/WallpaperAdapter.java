/*
 * Fills a GridView with one ImageView per drawable id, giving the id as each cell's item and the
 * position as its item id. A new cell gets its size and scaling once, when it is created; a
 * recycled cell only gets its image rebound, so every cell keeps the same shape.
 */
package zendarel.lordkrishnalivewallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter that shows each drawable id as an image cell.
 */
public class WallpaperAdapter extends BaseAdapter {
    private Context context;
    private int[] imageIds;

    /**
     * The flag is taken as the only caller passes it; no caller gives true a meaning.
     */
    public WallpaperAdapter(Context context, int[] imageIds, boolean flag) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {
        // The id is boxed into an Integer, and a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return imageIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The cells keep the wallpapers' 9:16 shape.
            float density = context.getResources().getDisplayMetrics().density;
            // At a density of 3, for example, each cell is 270x480 pixels.
            imageView.setLayoutParams(new AbsListView.LayoutParams((int) (90 * density), (int) (160 * density)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
