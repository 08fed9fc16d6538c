/*
 * Lets Volley's ImageLoader store bitmaps in an Android LruCache that is bounded by byte size.
 */
package util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {
	
	public BitmapLruCache(int maxSize) {
		
		super(maxSize);
	}

	@Override
	public Bitmap getBitmap(String key) {
		
		return get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		
		put(key, bitmap);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		
		// Sizes are counted in bytes, so maxSize is a byte budget; a 100x100 ARGB_8888 bitmap
		// counts as 400 × 100 = 40000.
		return value.getRowBytes() * value.getHeight();
	}

}
