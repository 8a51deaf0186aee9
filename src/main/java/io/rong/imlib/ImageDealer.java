/*
 * Downscales a bitmap so that no side exceeds a limit, then JPEG-encodes it: full images use 960
 * px at quality 85, and thumbnails use 240 px at quality 30. Both public methods use calculateSize
 * to pick the target size. They then resize with ThumbnailUtils and compress into an in-memory
 * buffer.
 */
package io.rong.imlib;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;

public class ImageDealer {

    private static final int ORIGIN_MAX_LENGTH = 960;

    private static final int ORIGIN_COMPRESSED_QUALITY = 85;

    private static final int THUMB_COMPRESSED_QUALITY = 30;

    private static final int THUMB_MAX_LENGTH = 240;

    private static class Size
    {
        private final int mWidth;
        private final int mHeight;

        public Size(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidth() {
            return mWidth;
        }
    }

    /**
     * Keeps the size when both sides are under max_length. Otherwise the longer side becomes
     * max_length and the other side is scaled in proportion, then truncated. For 1920x1080 at 960
     * this gives 960 and (int)(960*0.5625)=540. A side exactly equal to the limit takes the
     * scaling branch but keeps its size.
     */
    private static Size calculateSize(int width, int height, int max_length) {
        Size size = null;

        if (width < max_length && height < max_length) {
            size = new Size(width, height);
        } else {
            int newHeight;
            int newWidth;
            if (width >= height) {
                newWidth = max_length;
                newHeight = (int) (max_length * ((float) height / width));
            } else {
                newHeight = max_length;
                newWidth = (int) (max_length * ((float) width / height));
            }

            size = new Size(newWidth, newHeight);
        }

        return size;
    }

    public static byte[] getOptimizedByteArray(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        Size size = calculateSize(bitmap.getWidth(), bitmap.getHeight(), ORIGIN_MAX_LENGTH);
        // The target keeps the source aspect ratio, so extractThumbnail's centre crop removes
        // nothing and this acts as a plain resize.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, size.getWidth(), size.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, ORIGIN_COMPRESSED_QUALITY, baos);
        return baos.toByteArray();
    }

    public static byte[] getThumbnailByteArray(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        Size size = calculateSize(bitmap.getWidth(), bitmap.getHeight(), THUMB_MAX_LENGTH);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, size.getWidth(), size.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, THUMB_COMPRESSED_QUALITY, baos);

        return baos.toByteArray();
    }

}
