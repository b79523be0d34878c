/*
 * Supplies a GIF decoder with bitmaps and scratch arrays from Glide pools and takes them back on
 * release. Bitmaps always go through the bitmap pool. Byte and int arrays use the array pool when
 * one is given; without one they are freshly allocated, and released arrays are simply dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class PoolBitmapProvider implements GifDecoder.BitmapProvider {

    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;

    public PoolBitmapProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may return a reused bitmap whose pixels are not cleared, so the decoder must
        // overwrite whatever it reads.
        return this.bitmapPool.getDirty(width, height, config);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        ArrayPool arrayPool = this.arrayPool;
        if(arrayPool == null) {
            return new byte[size];
        }

        // The pooled array can be longer than size.
        return arrayPool.get(size, byte[].class);
    }

    @Override
    public int[] obtainIntArray(int size) {
        ArrayPool arrayPool = this.arrayPool;
        if(arrayPool == null) {
            return new int[size];
        }

        return arrayPool.get(size, int[].class);
    }

    @Override
    public void release(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public void release(byte[] bytes) {
        ArrayPool arrayPool = this.arrayPool;
        if(arrayPool == null) {
            return;
        }

        arrayPool.put(bytes);
    }

    @Override
    public void release(int[] pixels) {
        ArrayPool arrayPool = this.arrayPool;
        if(arrayPool == null) {
            return;
        }

        arrayPool.put(pixels);
    }
}
