/*
 * Crops a bitmap to a circle. It draws an anti-aliased filled circle on a transparent bitmap of
 * the same size, then draws the source with SRC_IN, which keeps source pixels only where the
 * circle has coverage.
 */
package ph.talnoza.android.common.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Bitmap helpers.
 */
public final class Image {
    private Image() {}

    /**
     * The bitmap cut to the largest circle centred in it, transparent outside the circle.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // For a 100 by 60 bitmap the circle is centred at 50,30 with radius 30, so a 20-pixel
        // strip on the left and right ends up transparent.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        // Keeps the bitmap only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // A new bitmap is returned, and the source is left unchanged.
        return output;
    }
}
