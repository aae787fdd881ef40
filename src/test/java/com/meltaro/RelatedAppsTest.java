package com.meltaro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.start;
import static com.meltaro.AppTestSupport.tapRow;
import static com.meltaro.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelatedAppsTest {

    static MockWebServer store;
    static final Map<String, String> titles = new HashMap<>();
    /** The version the store publishes for this app; null leaves the marker out. */
    static volatile String version = "2";

    /** A store page per request: title, cover and version marker where the code parses them. */
    @BeforeClass
    public static void startStore() throws Exception {
        titles.put("com.meltaro.sunsets", "Sunsets");
        titles.put("com.meltaro.flowers", "Flowers");
        titles.put("com.meltaro.mountains", "Mountains");
        titles.put("com.meltaro", "Gallery");
        final byte[] cover = Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/picture_1.png"));
        store = new MockWebServer();
        store.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/cover/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(cover));
                }
                String pkg = request.getRequestUrl().queryParameter("id");
                if (!titles.containsKey(pkg)) {
                    return new MockResponse().setResponseCode(404);
                }
                String host = store.getHostName() + ":" + store.getPort();
                return new MockResponse().setBody("<html><head><title id=\"main-title\">" + titles.get(pkg)
                        + " - Store</title></head><body>\n<div class=\"cover-container\"><img src=\"" + host
                        + "/cover/" + pkg + ".png\"></div>\n"
                        + (version == null ? "" : "<div itemprop=\"softwareVersion\"> " + version + " </div>\n")
                        + "</body></html>");
            }
        });
        store.start();
        String url = store.url("/").toString();
        System.setProperty("store.url", url.substring(0, url.length() - 1));
    }

    @AfterClass
    public static void stopStore() throws Exception {
        store.shutdown();
    }

    @Test
    public void moreAppsListsEachAppAndOpensItsStorePages() throws Exception {
        MainActivity activity = start();
        tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), 4);
        final RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getChildCount() == 3;
            }
        });
        String[] names = { "Sunsets ", "Flowers ", "Mountains " };
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.lblMenuText)).getText().toString());
        }
        final ImageView cover = list.getChildAt(0).findViewById(R.id.imgMenuIcon);
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return cover.getDrawable() != null;
            }
        });

        list.getChildAt(1).findViewById(R.id.lytMenuItem).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.meltaro.flowers", details.getDataString());
        activity.findViewById(R.id.btnBrowseOtherApps).performClick();
        assertEquals("market://dev?id=Sample+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateNoticeShowsOnlyForANewerStoreVersion() throws Exception {
        GalleryApp app = (GalleryApp) RuntimeEnvironment.getApplication();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start's own check, with the store at version 2 and the app at 1.
        waitFor(new AppTestSupport.Condition() {
            public boolean holds() {
                return shadowOf(notifications).size() == 1;
            }
        });
        for (String same : new String[] { "1", "0", null }) {
            notifications.cancelAll();
            version = same;
            app.new VersionCheckTask().execute().get();
            idle();
            assertEquals(same, 0, shadowOf(notifications).size());
        }
        version = "2";
    }
}
