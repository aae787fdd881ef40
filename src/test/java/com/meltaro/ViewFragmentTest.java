package com.meltaro;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.meltaro.utility.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.meltaro.AppTestSupport.current;
import static com.meltaro.AppTestSupport.goTo;
import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.loadedGrid;
import static com.meltaro.AppTestSupport.openGrid;
import static com.meltaro.AppTestSupport.start;
import static com.meltaro.AppTestSupport.waitFor;
import static com.meltaro.GridFragmentTest.position;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewFragmentTest {

    /** Opens picture number (1-based) of home row 0 (all) or 1 (favourites). */
    static ViewFragment open(MainActivity activity, int homeRow, int picture) throws Exception {
        openGrid(activity, homeRow).getLayoutManager().findViewByPosition(picture - 1)
                .findViewById(R.id.imgGalleryImage).performClick();
        idle();
        return (ViewFragment) current(activity);
    }

    static void click(MainActivity activity, int id) {
        current(activity).getView().findViewById(id).performClick();
        idle();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
        idle();
    }

    @Test
    public void buttonsAndSwipesMoveOnePictureAndWrap() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 1);
        assertEquals("Showing 1 of 6", position(activity));
        click(activity, R.id.btnPrev);
        assertEquals("Showing 6 of 6", position(activity));
        click(activity, R.id.btnNext);
        assertEquals("Showing 1 of 6", position(activity));

        LinearLayout frame = current(activity).getView().findViewById(R.id.lytImageFrame);
        swipe(frame.getChildAt(0), 400, 100);
        assertEquals("Showing 2 of 6", position(activity));
        swipe(frame.getChildAt(0), 100, 400);
        assertEquals("Showing 1 of 6", position(activity));
    }

    @Test
    public void goToMenuShowsThatPicture() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 1);
        goTo(activity, "0");
        assertEquals(activity.getString(R.string.enter_vld_pic_num), ShadowToast.getTextOfLatestToast());
        goTo(activity, "5");
        assertEquals("Showing 5 of 6", position(activity));
    }

    @Test
    public void favoriteIsStoredAndRemovalLeavesWhenNoneRemain() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 2);
        click(activity, R.id.btnFavorites);
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(DBUtil.getImagesIdentifiers(activity).subList(1, 2), DBUtil.getFavoriteImagesIdentifiers(activity));
        click(activity, R.id.btnNext);
        click(activity, R.id.btnFavorites);

        activity.onBackPressed();
        idle();
        loadedGrid(activity);
        activity.onBackPressed();
        idle();
        open(activity, 1, 2);
        assertEquals("Showing 2 of 2", position(activity));
        click(activity, R.id.btnFavorites);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("Showing 1 of 1", position(activity));
        click(activity, R.id.btnFavorites);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("Removed from Favorites!", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof GridFragment);
        assertTrue(DBUtil.getFavoriteImagesIdentifiers(activity).isEmpty());
    }

    @Test
    public void shareAndSaveNeedTheStoragePermission() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 1);
        click(activity, R.id.btnShare);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(activity, 0, 1);
        click(activity, R.id.btnShare);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.meltaro.provider", stream.getAuthority());
        assertTrue(activity.getContentResolver().openInputStream(stream).read() >= 0);
    }

    @Test
    public void saveWritesTheFileAndSaysWhere() throws Exception {
        final MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(activity, 0, 3);
        click(activity, R.id.btnSave);
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image saved to SD card.(");
            }
        });
        String path = ShadowToast.getTextOfLatestToast().replaceAll(".*\\((.*)\\)", "$1");
        assertTrue(path, path.endsWith("Picture_3.jpg") && new File(path).length() > 0);
    }

    @Test
    public void setAsOffersThePictureToOtherApps() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 1);
        click(activity, R.id.btnSet);

        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/jpeg", attach.getType());
        assertEquals("com.meltaro.provider", attach.getData().getAuthority());
    }

    /** Contacts as the contact picker and the contacts app would answer: contact 7, no photo yet. */
    public static class Contacts extends ContentProvider {
        static ContentValues inserted;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.Contacts._ID });
            if (uri.getPath().startsWith("/contacts")) {
                cursor.addRow(new Object[] { "7" });
            }
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            return Uri.withAppendedPath(uri, "1");
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The wallpaper service. Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36
     * class and cannot load on SDK 35, so this one takes its place.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        static int width, height;
        static Bitmap bitmap;

        @Implementation
        protected void suggestDesiredDimensions(int w, int h) {
            width = w;
            height = h;
        }

        @Implementation
        protected int getDesiredMinimumWidth() {
            return width;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return height;
        }

        @Implementation
        protected void setBitmap(Bitmap b) {
            bitmap = b;
        }
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void cropAndContactResultsSetTheWallpaperAndTheContactPhoto() throws Exception {
        final MainActivity activity = start();
        ViewFragment view = open(activity, 0, 1);
        Bitmap cropped = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);

        view.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Wallpaper set success", ShadowToast.getTextOfLatestToast());
        assertEquals(Wallpaper.width, Wallpaper.bitmap.getWidth());

        File temp = File.createTempFile("tmp_contact_", "");
        view.mImageCaptureUri = Uri.fromFile(temp);
        view.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(temp.exists());

        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        view.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return "Image saved as contact icon".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(7L, (long) Contacts.inserted.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        assertNotNull(Contacts.inserted.getAsByteArray(ContactsContract.CommonDataKinds.Photo.PHOTO));
    }

    @Test
    public void fullscreenOpensThePictureAndATapClosesIt() throws Exception {
        MainActivity activity = start();
        open(activity, 0, 1);
        click(activity, R.id.btnFullscreen);
        DialogFragment fullscreen = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Fullscreen Dialog");
        assertTrue(fullscreen.getDialog().isShowing());

        ((android.view.ViewGroup) fullscreen.getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Fullscreen Dialog"));
    }
}
