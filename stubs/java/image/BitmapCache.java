/* Stand-in for the Bmob SDK's image cache interface. */
package image;

import android.graphics.Bitmap;

public interface BitmapCache {
	Bitmap getBitmap(String key);

	void putBitmap(String key, Bitmap bitmap);
}
