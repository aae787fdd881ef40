package com.meltaro.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.meltaro.GalleryApp;
import com.meltaro.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * The app's folder of temporary images (shared through the FileProvider, see file_paths.xml).
     */
    public static final String APP_TEMP_DIR = new File(GalleryApp.getContext().getCacheDir(), "temp").getPath();

    /**
     * Deletes the files in the folder; the folder stays.
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Writes the image as JPEG to Pictures/<app name>/ on the shared storage; returns its path.
     */
    public static String saveImage(Context context, Bitmap bmp, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        return writeJpeg(dir, bmp, fileName);
    }

    /**
     * Writes the image as JPEG to the app's temp folder; returns its path.
     */
    public static String saveImageInternal(Context context, Bitmap bmp, String fileName) throws IOException {
        return writeJpeg(new File(context.getCacheDir(), "temp"), bmp, fileName);
    }

    private static String writeJpeg(File dir, Bitmap bmp, String fileName) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    /**
     * The text of a file in the app's assets, or an empty string when it cannot be read.
     */
    public static String getAssetData(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            L.error(e);
            return "";
        }
    }
}
