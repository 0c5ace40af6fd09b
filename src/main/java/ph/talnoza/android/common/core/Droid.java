/*
 * Renders a view into a PNG in the app's cache and returns it as a content Uri from the app's
 * FileProvider, so another app can read it for a share. A view with no size yet is first laid out
 * at the screen size. It is then drawn into an ARGB_8888 bitmap, written to the file and wrapped
 * as a Uri.
 */
package ph.talnoza.android.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * View helpers.
 */
public final class Droid {
    private Droid() {}

    /**
     * Draws the view into a PNG named fileName in the cache folder folderName, and returns a
     * content Uri of the app's FileProvider (authority: the package name + ".fileprovider") that
     * the app receiving a share can read; null when the file cannot be written.
     */
    public static Uri viewToBitmapUri(String fileName, View view, Context context, String folderName) {
        // A view not laid out yet (called from onCreate) is measured to the screen first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // EXACTLY forces the full screen size, e.g. 1080 by 1920 pixels, because a bitmap
            // cannot be created with a zero width or height.
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File folder = new File(context.getCacheDir(), folderName);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below throws an IOException and the method returns null.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The folder must be covered by the provider's path configuration, or getUriForFile
        // throws. The tests show the cache folder "BirthdayReminder" appearing as "snapshots" in
        // the Uri.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
