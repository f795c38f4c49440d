/*
 * Fills a banner ImageView without any download, from a resource id or from a string's hash.
 */
package app.coupon.core.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/** Shows a banner image: a drawable resource id as it is; a URL, which is not fetched, as a placeholder colour of its own. */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else {
            // The OR forces full alpha and sets the top bit of each channel, so red, green and
            // blue are each 0x80 or more.
            imageView.setImageDrawable(new ColorDrawable(0xFF808080 | String.valueOf(path).hashCode()));
        }
    }
}
