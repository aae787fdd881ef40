/*
 * Shows the home menu as a vertical list of five entries and turns a tap on an entry into
 * navigation. onCreateView inflates the layout, empties the app temp folder and records a launch
 * for the rating prompt; onViewCreated then builds the list, which needs rootView to exist.
 * onResume checks the favorites table and caches the result in isFavoritesAvailable, which
 * onItemClicked reads when the favorites entry is tapped. The list position decides the action, so
 * the entry order in initLayouts and the index checks in onItemClicked must stay in step.
 */
package com.meltaro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaro.classes.RecyclerItemClickListener;
import com.meltaro.classes.VerticalSpaceItemDecoration;
import com.meltaro.storage.DBConnection;
import com.meltaro.utility.FileUtil;
import com.meltaro.utility.L;
import com.meltaro.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AppFragment{

    View rootView;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Refreshed in each onResume; stays false unless the favorites table is found to hold at least
     * one row.
     */
    boolean isFavoritesAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle bundle) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // A failure to clear the temp folder is only logged, so the home screen still appears.
        try {
            // Deleting the files in the app temp folder
            FileUtil.clearDirectory(new File(FileUtil.APP_TEMP_DIR));

        } catch (Exception e) {
            L.error(e);
        }

        // Monitoring app rate
        AppRater.app_launched(getActivity());

        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            debug("onViewCreated...");
        }

        // initLayouts looks up the list inside rootView, so it depends on onCreateView having run
        // first.
        initLayouts();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        debug("onResume()...");

        // We are getting the information about whether favorites are available or not
        isFavoritesAvailable = false;
        // The flag is reset before the query, so any error while opening or counting leaves
        // favorites treated as absent, and a tap on My Favorites then shows the no-favorites
        // alert.
        try {
            DBConnection dbCon = new DBConnection(getActivity());
            dbCon.open();

            // Any positive count, such as 1 or 40, enables the favorites view; zero keeps it
            // disabled.
            if (dbCon.countRecords("tblFavorites") > 0) {
                isFavoritesAvailable = true;
            }

            dbCon.close();
        } catch (Exception ex) {
            L.error(ex);
        }

        super.onResume();
    }

    private void initLayouts() {
        L.log("Initialize Layouts...");

        // List order is the position order passed to onItemClicked: 0 gallery, 1 favorites, 2
        // help, 3 share, 4 more apps.
        List<Item> items = new ArrayList<Item>();
        items.add(new Item("View Gallery", R.drawable.gallery_icon));
        items.add(new Item("My Favorites", R.drawable.favorites));
        items.add(new Item("Help", R.drawable.help_icon));
        items.add(new Item("Share App", R.drawable.ic_share_black));
        items.add(new Item("More Apps", R.drawable.more_apps));

        // ---------- Recycler view start -----------

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        // Fixed size lets the RecyclerView skip resizing itself when adapter content changes,
        // which suits five entries that are set once here.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecylerAdapter(items);
        mRecyclerView.setAdapter(mAdapter);
        int space = 8;
        RecyclerView.ItemDecoration itemDecoration = new VerticalSpaceItemDecoration(space);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Taps are detected by a touch listener rather than by per-row click handlers. A short tap
        // forwards the adapter position to onItemClicked, and long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(position);


            }
            @Override
            public void onLongItemClick(View view, int position) {
            }

        })
        );

        // ---------- Recycler view end -----------

    }
    private class MyAdapter extends BaseAdapter {
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapter(Context context){
            inflater = LayoutInflater.from(context);
            items.add(new Item("View Gallery", R.drawable.view_gallery_icon));
            items.add(new Item("My Favorites", R.drawable.favorites));
            items.add(new Item("Help", R.drawable.about_icon));
            items.add(new Item("Share App", R.drawable.share_icon));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i)
        {
            return items.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View v, ViewGroup vg) {
            if (v == null)
            {   v = inflater.inflate(R.layout.home_grid_item, vg, false);
                v.setTag(R.id.imgMenuIcon, v.findViewById(R.id.imgMenuIcon));
                v.setTag(R.id.lblMenuText, v.findViewById(R.id.lblMenuText));
            }

            ImageView imgMenuIcon = (ImageView) v.getTag(R.id.imgMenuIcon);
            TextView lblMenuText = (TextView) v.getTag(R.id.lblMenuText);

            Item item = (Item) getItem(i);

            imgMenuIcon.setImageResource(item.drawableId);

            lblMenuText.setText(item.name);

            return v;
        }
    }

    /**
     * Immutable menu entry that pairs a label with the drawable resource shown beside it.
     */
    private class Item{
        final String name;
        final int drawableId;

        Item(String name, int drawable){
            this.name = name;
            this.drawableId = drawable;
        }
    }

    /**
     * Binds the Item list to rows inflated from home_recyler_item. It keeps the caller's list
     * reference rather than a copy of its own, so that list must not be changed without notifying
     * the adapter.
     */
    public class RecylerAdapter extends RecyclerView.Adapter<RecylerAdapter.ViewHolder> {

        private List<Item> mDataset;

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView lblMenuText;
            ImageView imgMenuIcon;

            /**
             * Looks up the two child views once per row view, so binding does not search the
             * layout again each time a row is reused while scrolling.
             */
            public ViewHolder(View v) {
                super(v);
                lblMenuText = (TextView) v.findViewById(R.id.lblMenuText);
                imgMenuIcon = (ImageView) v.findViewById(R.id.imgMenuIcon);
            }
        }

        /* Provide a suitable constructor (depends on the kind of dataset) */
        public RecylerAdapter(List<Item> myAppList) {
            mDataset = myAppList;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecylerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_recyler_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            Item p = mDataset.get(position);
            holder.lblMenuText.setText(p.name);
            holder.imgMenuIcon.setImageResource(p.drawableId);

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }

    }

    /**
     * Maps a list position to an action; positions outside 0 to 4 are ignored. For example,
     * tapping position 1 while isFavoritesAvailable is false shows the no_favorites alert instead
     * of opening the grid.
     */
    void onItemClicked(int thisIndex){
        if (thisIndex == 0){
            showFragment(new GridFragment());
            Bundle args = new Bundle();
            args.putString("IS_SHOWING_FAVORITES", "FALSE");
        } else if (thisIndex == 1){
            if (isFavoritesAvailable) {
                // Favorites mode is passed as the string TRUE under IS_SHOWING_FAVORITES in the
                // fragment arguments, which are set before the fragment is shown.
                GridFragment fGridView = new GridFragment();
                Bundle args = new Bundle();
                args.putString("IS_SHOWING_FAVORITES", "TRUE");
                fGridView.setArguments(args);
                showFragment(fGridView);
            } else {
                alert(R.string.no_favorites);
            }
        } else if (thisIndex == 2){
            showHelp();
        } else if (thisIndex == 3){
            ((MainActivity)getActivity()).shareApp();
        } else if (thisIndex == 4) {
            // More Apps needs a network connection; without one only a toast appears and no
            // fragment is shown.
            if (!Utility.isNetworkConnected(getActivity())) {
                toast(R.string.internet_unavailable);
            } else {
                showFragment(new RelatedAppsFragment());
            }
        }
    }

    /**
     * Shows a farewell toast before the normal back handling in AppFragment runs.
     */
    @Override
    protected void goBack() {
        toast("Thank you very much for using our application!");
        super.goBack();
    }
}
