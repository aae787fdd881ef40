package com.meltaro.utility;

import android.content.Context;
import android.database.Cursor;

import com.meltaro.storage.DBConnection;

import java.util.ArrayList;

/**
 * Lists of the gallery's picture resource ids: all of them, or the stored favourites.
 */
public class DBUtil {

    /**
     * The drawables picture_1, picture_2, ... in order, up to the first missing number.
     */
    public static ArrayList<Integer> getImagesIdentifiers(Context context) {
        ArrayList<Integer> images = new ArrayList<Integer>();
        for (int i = 1; ; i++) {
            int id = context.getResources().getIdentifier("picture_" + i, "drawable", context.getPackageName());
            if (id == 0) {
                return images;
            }
            images.add(id);
        }
    }

    /**
     * The favourites in the order they were added.
     */
    public static ArrayList<Integer> getFavoriteImagesIdentifiers(Context context) {
        ArrayList<Integer> images = new ArrayList<Integer>();
        DBConnection db = new DBConnection(context);
        db.open();
        Cursor cursor = db.executeQuery("SELECT ImageResourceID FROM tblFavorites ORDER BY ID");
        while (cursor.moveToNext()) {
            images.add(cursor.getInt(0));
        }
        cursor.close();
        db.close();
        return images;
    }
}
