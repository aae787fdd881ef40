/*
 * Shows a list of other apps named in a bundled asset and opens their store pages when tapped.
 * onCreateView sets up the RecyclerView and the shared image loader, then readFromAssets splits
 * the asset into package names and starts GetDetailsTask. That task fetches each app's store
 * details page off the main thread with OkHttp and pulls a name and icon URL out of the HTML with
 * regular expressions. onPostExecute hands the kept items to setAdapter, which binds them through
 * RecylerAdapter and hides the progress indicator. Store links first try a market: URI and fall
 * back to a web URL when no activity handles it.
 */
package com.meltaro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meltaro.classes.VerticalSpaceItemDecoration;
import com.meltaro.utility.FileUtil;
import com.meltaro.utility.L;
import com.meltaro.utility.Validator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RelatedAppsFragment extends AppFragment {

    View rootView;
    private RecyclerView mRecyclerView;
    /**
     * Replaced with a new adapter each time setAdapter runs.
     */
    private RecylerAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    Button btnBrowseOtherApps;
    /**
     * Shared singleton that RecylerAdapter also uses to load each row's icon.
     */
    ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_related_apps, container, false);
        setHasOptionsMenu(true);

        mContext = getActivity();
        imageLoader = ImageLoader.getInstance();
        // Must run before any row is bound, because onBindViewHolder calls displayImage on this
        // instance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity ());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(8));

        btnBrowseOtherApps = rootView.findViewById(R.id.btnBrowseOtherApps);
        btnBrowseOtherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllApps();
            }
        });

        // Runs last so that the RecyclerView already exists when the task's result reaches
        // setAdapter.
        readFromAssets();
        return rootView;
    }

    /**
     * Launches the developer's store listing. If no installed app handles the market: scheme,
     * startActivity throws ActivityNotFoundException and the same request is retried as an https
     * URL with the same flags.
     */
    protected void showAllApps() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Sample+Studio"));
            setFlags(intent);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            setFlags(intent);
            startActivity(intent);
        }
    }

    /**
     * NO_HISTORY keeps the launched activity off the back stack once the user leaves it. On API 21
     * and later NEW_DOCUMENT opens it as its own document task; on older versions
     * CLEAR_WHEN_TASK_RESET is used instead.
     */
    public void setFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
    }

    /**
     * Loads package names from the asset related_apps.txt. If Validator.isEmpty reports the
     * content empty, no task runs and setAdapter is never reached.
     */
    private void readFromAssets() {
        String securedPackages = FileUtil.getAssetData("related_apps.txt", getActivity());
        if(!Validator.isEmpty(securedPackages)) {
            // Entries must be separated by CRLF, so "a\r\nb\r\n" gives ["a", "b"] because split
            // drops trailing empty strings. A file that uses bare \n stays one entry.
            String[] packages = securedPackages.split("\r\n");
            new GetDetailsTask(packages).execute();
        }
    }

    /**
     * Resolves every package name into a StoreItem on a background thread and delivers the list on
     * the main thread.
     */
    class GetDetailsTask extends AsyncTask<Void, Void, ArrayList<StoreItem>> {
        String[] packages;

        public GetDetailsTask(String[] packages){
            this.packages = packages;
        }


        @Override
        protected ArrayList<StoreItem> doInBackground(Void... voids) {
            ArrayList<StoreItem> lstAction = new ArrayList<>();

            // Requests run one after another and each one blocks, so the total wait grows with the
            // number of packages.
            for(int i = 0; i < packages.length; i++) {

                String packageName = packages[i];

                // Never null: a failed lookup returns an item whose fields are all still null.
                StoreItem item = getPlayStoreDetails(packageName);
                L.debug("name => "+ item.getName());
                // An app whose details could not be read has no package, so it is not listed.
                if (item.getPackage() != null) {
                    lstAction.add(item);
                }
            }


            return lstAction;
        }

        @Override
        protected void onPostExecute(ArrayList<StoreItem> items) {
            // onPostExecute runs on the main thread, where the views may be updated.
            setAdapter(items);
        }
    }

    /**
     * Builds the URL from GalleryApp.storeUrl(), the package and the device language, for example
     * <base>/store/apps/details?id=com.example.app&hl=en. The package is set only at the end of
     * the try block, so any exception (bad URL, network failure, null body) leaves pkg null, and
     * GetDetailsTask uses that to drop the entry.
     */
    private StoreItem getPlayStoreDetails(String packageName) {
        StoreItem item = new StoreItem();
        OkHttpClient httpClient = new OkHttpClient();
        String formedString =  String.format("%s/store/apps/details?id=%s&hl=%s", GalleryApp.storeUrl(), packageName, Locale.getDefault().getLanguage());
        L.debug("formedString => " + formedString);
        String str = "";
        try {

            URL url = new URL(formedString);

            Request request = new Request.Builder().url(url).build();
            Response response = httpClient.newCall(request).execute();

            str = response.body().string();

            // DOTALL lets .*? cross line breaks. The loop keeps the last match, so appName stays
            // empty when the page has no such title.
            Pattern regex = Pattern.compile("<head>.*?<title id=\"main-title\">(.*?)</title>.*?</head>", Pattern.DOTALL);
            Matcher m = regex.matcher(str);
            String appName = "";
            while (m.find()) {
                appName = m.group(1);
            }
            L.debug(appName);
            // Cuts at the first hyphen, for example "Foo - Bar" becomes "Foo " with its trailing
            // space kept.
            if(!Validator.isEmpty(appName) && appName.contains("-")) {

                appName = appName.substring(0, appName.indexOf("-"));
            }

            // For each cover-container div, takes the last src attribute inside it. imgAppUrl is
            // reset per div, so the result comes from the last div on the page.
            regex = Pattern.compile("<div class=\"cover-container\">(.*?)</div>", Pattern.DOTALL);
            m = regex.matcher(str);
            String imgAppUrl = "";
            while (m.find()) {
                String imgDiv = m.group(1);

                // Reassigning regex here does not affect the outer matcher m, which was already
                // created from the earlier pattern.
                regex = Pattern.compile("src=\"(.*?)\"", Pattern.DOTALL);
                Matcher m2 = regex.matcher(imgDiv);
                imgAppUrl = "";
                while (m2.find()) {
                    imgAppUrl = m2.group(1);
                }
            }
            L.debug(imgAppUrl);

            imgAppUrl = "http://" + imgAppUrl;

            item.setName(appName);
            item.setImage(imgAppUrl);
            item.setPackage(packageName);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * The adapter keeps the passed list itself rather than a copy.
     */
    public void setAdapter(ArrayList<StoreItem> items) {
        mAdapter = new RecylerAdapter(items);
        mRecyclerView.setAdapter(mAdapter);

        // Can be set after setAdapter because the adapter reads its listener only when a row is
        // clicked.
        mAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(StoreItem item) {
                openPlaystoreApp(item.getPackage());
            }
        });

        // Hidden even when the list is empty, since this is the only place the indicator is
        // removed.
        rootView.findViewById(R.id.prgLoading).setVisibility(View.GONE);
    }

    /**
     * Uses the same market-then-https fallback as showAllApps, but without setFlags.
     */
    private void openPlaystoreApp(String pkg) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (android.content.ActivityNotFoundException anfe) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * Mutable holder filled by getPlayStoreDetails; a null pkg marks an app whose details could
     * not be read.
     */
    class StoreItem {
        String name;
        String image;
        String pkg;

        public StoreItem(String name, String image) {
            this.name = name;
            this.image = image;
        }

        public StoreItem() {

        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPackage() {
            return pkg;
        }

        public void setPackage(String pkg) {
            this.pkg = pkg;
        }
    }

    /**
     * Binds StoreItems to rows and forwards taps to whatever listener is set when the tap happens.
     */
    public class RecylerAdapter extends RecyclerView.Adapter<RecylerAdapter.ViewHolder> {
        private List<StoreItem> mDataset;
        private OnItemClickListener listener;
        public RecylerAdapter(List<StoreItem> list) {
            this.mDataset = list;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public OnItemClickListener getListener() {
            return listener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecylerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.related_recyler_item, parent, false);

            RecylerAdapter.ViewHolder vh = new RecylerAdapter.ViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final RecylerAdapter.ViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            final StoreItem item = mDataset.get(position);
            holder.lblMenuText.setText(item.getName());
            // The icon URL is handed to the shared loader, which fills the ImageView
            // asynchronously.
            imageLoader.displayImage(item.getImage(), holder.imgMenuIcon);

            // A fresh listener is attached on every bind, so a recycled row always reports the
            // item it currently shows.
            holder.lytMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Looks up the three child views once per inflated row so that binding does not search
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView lblMenuText;
            ImageView imgMenuIcon;
            LinearLayout lytMenuItem;
            public ViewHolder(View v) {
                super(v);

                lytMenuItem = (LinearLayout) v.findViewById(R.id.lytMenuItem);
                lblMenuText = (TextView) v.findViewById(R.id.lblMenuText);
                imgMenuIcon = (ImageView) v.findViewById(R.id.imgMenuIcon);
            }
        }
    }


    /**
     * Callback from RecylerAdapter to the fragment; setAdapter wires it to openPlaystoreApp.
     */
    public interface OnItemClickListener {
        void onItemClick(StoreItem item);
    }


    private class Item {
        final String name;
        final int drawableId;

        Item(String name, int drawable) {
            this.name = name;
            this.drawableId = drawable;
        }
    }
}
