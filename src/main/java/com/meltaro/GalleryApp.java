/*
 * Keeps the application as a static context and, when the network is connected, runs a one-shot
 * background check against the store at process start. The check downloads the store's details
 * page for this package and extracts the version text that follows the softwareVersion marker.
 * Back on the main thread it compares that text with the version string resource and posts a
 * tap-to-update notification only when the store value converts to a larger int. The class also
 * holds static accessors for an activity and an ApplicationInfo set by other code, an instance
 * PackageInfo, and lazily built analytics trackers keyed by TrackerName.
 */
package com.meltaro;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.meltaro.utility.L;
import com.meltaro.utility.Utility;
import com.meltaro.utility.Validator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GalleryApp extends Application {

    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
    }
    /**
     * One Tracker per TrackerName, created on first request in getTracker and reused after that.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    public static int GENERAL_TRACKER = 0;
    /**
     * Assigned in onCreate, so getContext returns null before the application object has been
     * created.
     */
    private static Context mContext;
    /**
     * Holds whatever was last passed to setActivity; nothing in this class clears it.
     */
    private static AppActivity activity;
    PackageInfo packageInfo;
    static ApplicationInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        // Check app updates from the google play store.
        if (Utility.isNetworkConnected(mContext)) {
            // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
            // network read does not block the UI. Without a connection, no check runs for the life
            // of this process.
            new VersionCheckTask().execute();
        }
    }

    class VersionCheckTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String sNewVersion = getPlayStoreVersion();
            L.debug("Version => " + sNewVersion);
            return sNewVersion;
        }

        @Override
        protected void onPostExecute(String sNewVersion) {
            String sCurrentVersion = getString(R.string.version);
            // A notification is posted only when the store string converts to a strictly greater
            // int than the R.string.version value; an equal or smaller result does nothing.
            if (Validator.convertToInt(sNewVersion) > Validator.convertToInt(sCurrentVersion)) {
                sendNotification();
            }
        }
    }

    private String getPlayStoreVersion() {

        // Also returned unchanged when the page loads but contains no line with the version
        // marker.
        String version = "0.0.0.0"; // default version when none is found or an exception occurs.
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Boolean bFoundVersion = false;
        OkHttpClient client = new OkHttpClient();
        // The address is the base from storeUrl plus the details path, with id set to this package
        // name and hl set to the default locale's language code, so the page is requested in the
        // device language.
        String sFormedString = String.format("%s/store/apps/details?id=%s&hl=%s", storeUrl(), appPackageName, Locale.getDefault().getLanguage());
        L.debug("formedString => " + sFormedString);
        Response response = null;
        try {
            URL url = new URL(sFormedString);
            Request request = new Request.Builder().url(url).build();
            response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            InputStream inputStream = responseBody.byteStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder out = new StringBuilder();
            String sLine;
            while ((sLine = reader.readLine()) != null) {
                // Only lines containing the marker are kept, joined with no separator. The rest of
                // the page is dropped, and bFoundVersion records that at least one line matched.
                if (sLine.contains("itemprop=\"softwareVersion\">")) {
                    out.append(sLine);
                    bFoundVersion = true;
                }
            }
            String sHTMLSource = out.toString();
            if(bFoundVersion) {
                String sMatchString = "itemprop=\"softwareVersion\">";
                // Worked example: a kept line <div itemprop="softwareVersion"> 1.4 </div> splits
                // into "<div " and " 1.4 </div>". Element 1 is then cut at the first "<" and
                // trimmed, giving 1.4. Text after a second marker match is ignored.
                String[] sArr = sHTMLSource.split(sMatchString);
                if(sArr.length > 1) {
                    String sLastRecord = sArr[1];
                    // The pattern is a regex group matching a single "<", so element 0 is
                    // everything before the first tag opening.
                    sArr = sLastRecord.split("(<)");
                    if(sArr.length > 0) {
                        version = sArr[0].trim();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed address or a read error, falls back to the default
            // string.
            version = "0.0.0.0";
        } finally {
            // must close the body to avoid memory leak for we are calling the API with okhttpClient.
            if (response != null) {
                // Runs whether parsing succeeded or threw, which releases the body's stream.
                response.body().close();
            }
        }

        return version;
    }

    public void sendNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(android.R.drawable.ic_dialog_alert);

        // Tapping the notification opens the market details page for this package via ACTION_VIEW.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        builder.setContentIntent(contentIntent);

        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
        builder.setContentTitle("Princess Cake Idea");
        builder.setContentText("Application update found. Please update the application to get more features");
        builder.setSubText("Tap to update the application.");
        // The manager issues the notification with the fixed id 1, so a later post replaces an
        // earlier one rather than adding a second.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Builds notification and issues it
        notificationManager.notify(1, builder.build());
    }

    /**
     * The store's base address: the system property store.url, else the public store.
     */
    static String storeUrl() {
        // The default applies whenever the property is unset, so only an explicit store.url
        // setting changes the host.
        return System.getProperty("store.url", "https://play.google.com");
    }

    public static Context getContext(){
        return mContext;
    }

    public static void setActivity(AppActivity act){
        activity = act;
    }

    public static AppActivity getActivity(){
        return activity;
    }

    public PackageInfo getPackageInfo(){
        // Null until setPackageInfo is called; the value is only stored and returned here.
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo pInfo){
        packageInfo = pInfo;
    }

    public static ApplicationInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The field is static, so the stored ApplicationInfo is shared by every caller in the process.
     */
    public static void setApplicationInfo(ApplicationInfo aInfo) {
        appInfo = aInfo;
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        // synchronized keeps two threads from both creating a tracker for the same key. Every key
        // gets a tracker built from the same analytics_track_id string.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = analytics.newTracker(getString(R.string.analytics_track_id));
            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }
}
