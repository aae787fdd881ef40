/*
 * Shows a grid of image resource ids: either all images or only favorites, depending on the
 * IS_SHOWING_FAVORITES argument. onCreateView shows a loading indicator and starts a worker thread
 * that reads the argument and loads the id list from DBUtil. After a short sleep, the worker posts
 * initLayouts to a Handler, and initLayouts builds the RecyclerView and hides the loading
 * indicator. Each cell decodes a downsampled bitmap and, when tapped, navigates to the view screen
 * with its position as IMAGE_INDEX. The options menu offers jump-to-number, slideshow and help,
 * and each navigation forwards the favorites flag.
 */
package com.meltaro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaro.dialogs.AppAlert;
import com.meltaro.utility.DBUtil;
import com.meltaro.utility.L;
import com.meltaro.utility.Utility;
import com.meltaro.utility.Validator;

import java.util.ArrayList;

public class GridFragment extends AppFragment {

    /**
     * Written on the loading thread and read by initLayouts, which runs only after that thread
     * posts it.
     */
    private ArrayList<Integer> arrlstImages;
    RecyclerView recylerview;
    /**
     * Reset in onCreateView. The loading thread sets it true only when the argument string is
     * exactly TRUE, and every navigation from this screen forwards it.
     */
    private boolean isShowingFavorites = false;
    View rootView;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * initLayouts, which touches views, runs there and not on the loading thread.
     */
    final Handler mHandler = new Handler();
    private TextView lblScreenTitle;
    /**
     * Upper bound for the 1-based picture number accepted by the Goto dialog; it stays 0 until
     * loading finishes.
     */
    private int iTotalImages = 0;
    private Thread loadingThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // set the layout.
        rootView = inflater.inflate(R.layout.fragment_gallery_grid, container, false);
        // Reset so that a recreated view on the same fragment instance does not keep the flag from
        // an earlier view.
        isShowingFavorites = false;
        setHasOptionsMenu(true);

        showLoading("Loading gallery. Please wait");

        loadingThread = new Thread() {
            public void run() {

                Bundle bundle = getArguments();
                // A missing bundle, a missing key or any value other than TRUE leaves the screen
                // in all-images mode.
                if (bundle != null && bundle.containsKey("IS_SHOWING_FAVORITES") && bundle.getString("IS_SHOWING_FAVORITES").equals("TRUE")) {
                    isShowingFavorites = true;
                }

                // Both branches replace this empty list with the DBUtil result, whose size then
                // sets iTotalImages.
                arrlstImages = new ArrayList<Integer>();
                if(!isShowingFavorites) {
                    arrlstImages = DBUtil.getImagesIdentifiers(getActivity());
                } else {
                    arrlstImages =  DBUtil.getFavoriteImagesIdentifiers(getActivity());
                }
                iTotalImages = arrlstImages.size();

                //artificial delay
                try{
                    // Waits 100 ms before the handoff. An interruption during the sleep is
                    // ignored, and the handoff still happens.
                    Thread.sleep(100L);
                }catch(Exception e){}

                mHandler.post(new Runnable(){
                    public void run(){
                        initLayouts();
                    }
                });
            }
        };
        loadingThread.start();
        return rootView;
    }

    private void initLayouts() {
        L.log("Initialize Layouts...");

        // init the screen title
        lblScreenTitle = (TextView) rootView.findViewById(R.id.lblScreenTitle);
        if(isShowingFavorites){
            lblScreenTitle.setText(R.string.title_favorites);
        }

        // The column count comes from Utility, based on the grid image height dimension.
        int iNumberOfColumns = Utility.calculateNoOfColumns(getActivity(), getResources().getDimension(R.dimen.glry_grid_img_hgt));
        recylerview = (RecyclerView) rootView.findViewById(R.id.list);
        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), iNumberOfColumns));
        // Declares that item changes do not resize the RecyclerView itself.
        recylerview.setHasFixedSize(true);
        MyAdapter mAdapter = new MyAdapter(arrlstImages);
        recylerview.setAdapter(mAdapter);

        // Hidden only after the adapter is attached, closing the showLoading call made in
        // onCreateView.
        hideLoading();

        try {
            if(loadingThread!=null) {
                // By this point the worker has already posted this runnable, so the interrupt can
                // only reach its last steps. Clearing the field drops the reference to the thread.
                loadingThread.interrupt();
                loadingThread = null;
            }
        }catch(Exception e){}
    }

    /**
     * Reads only the bounds first, then decodes at a power-of-two sample size, doubling it while
     * both halved dimensions stay at least 70. Example: a 400x300 image goes from scale 1 to 2
     * (200x150) to 4 (100x75), then stops because 50 is below 70, giving roughly a 100x75 bitmap.
     * A 100x100 image keeps scale 1. Any exception returns null.
     */
    private Bitmap decodeFile(int resourceId) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resourceId, o);

            // Find the correct scale value. It should be the power of 2.
            int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while ((width_tmp / scale / 2 >= REQUIRED_SIZE) && (height_tmp / scale / 2 >= REQUIRED_SIZE)) {
                scale *= 2;
            }

            // The Decode the image file with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();

            o2.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId, o2);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's MenuInflater rather than the inflater passed in.
        getActivity().getMenuInflater().inflate(R.menu.menu_gallery, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item id, including ids not handled below.
        switch (menuItem.getItemId()) {
            case R.id.mnGoto:
                // The typed text is delivered to okClickListener.
                new AppAlert(getActivity(), "Enter the picture number to go", "Numeric") {
                    @Override
                    public void okClickListener(String sEnteredValue) {
                        if (Validator.isEmpty(sEnteredValue)) {
                            GridFragment.this.toast(R.string.enter_pic_num);
                        } else {
                            int iEnteredValue = Validator.convertToInt(sEnteredValue);
                            // Entered numbers are 1-based. With 10 images, 10 opens IMAGE_INDEX 9
                            // and 0, 11 or a non-number get the invalid-number toast.
                            if(iEnteredValue > 0 && iEnteredValue <= iTotalImages){
                                ViewFragment viewFrag = new ViewFragment();
                                Bundle args = new Bundle();
                                if(isShowingFavorites){
                                    args.putString("IS_SHOWING_FAVORITES", "TRUE");
                                }
                                args.putInt("IMAGE_INDEX", Validator.convertToInt(sEnteredValue) - 1); // subtract 1 since it starts with 0
                                viewFrag.setArguments(args);
                                // The destination receives the args bundle together with the
                                // action id.
                                Navigation.findNavController(GridFragment.this.getView()).navigate(R.id.action_nav_gallery_to_nav_view, args);
                            } else {
                                GridFragment.this.toast(R.string.enter_vld_pic_num);
                            }
                        }
                    }
                };
                break;
            case R.id.mnSlideshow:
                SlideshowFragment slideFrag = new SlideshowFragment();
                Bundle args = new Bundle();
                // Only the favorites flag is forwarded; the slideshow receives no image index.
                if(isShowingFavorites){
                    args.putString("IS_SHOWING_FAVORITES", "TRUE");
                }
                slideFrag.setArguments(args);
                Navigation.findNavController(getView()).navigate(R.id.action_nav_gallery_to_nav_slideshow, args);
                break;
            case R.id.mnHelp:
                showHelp();
                break;
        }
        return true;
    }

    @Override
    protected void goBack(){
        // The toast is shown before the parent's back handling runs.
        toast("Thank you very much for using our application!");
        super.goBack();
    }

    /**
     * Keeps a reference to the list passed to its constructor, so add and remove also change the
     * fragment's arrlstImages.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<Integer> values;

        // Provide a direct reference to each of the views within a data item
        // Used to cache the views within the item layout for fast access
        public class ViewHolder extends RecyclerView.ViewHolder {
            // Your holder should contain a member variable
            // for any view that will be set as you render a row
            public View layout;
            public ImageView img;
            public ViewHolder(View v) {
                super(v);
                layout = v;
                img = (ImageView) v.findViewById(R.id.imgGalleryImage);
            }
        }

        public void add(int position, Integer item) {
            values.add(position, item);
            // Each change notification follows its list change, so RecyclerView updates only the
            // affected cell.
            notifyItemInserted(position);
        }

        public void remove(int position) {
            values.remove(position);
            notifyItemRemoved(position);
        }


        // Provide a suitable constructor (depends on the kind of dataset)
        public MyAdapter(ArrayList<Integer> myDataset) {
            values = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_gallery_grid, parent, false);
            // set the view's size, margins, paddings and layout parameters
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            final Integer item = values.get(position);
            // Decodes on the main thread each time a cell is bound; a null result from decodeFile
            // leaves the cell without an image.
            holder.img.setImageBitmap(decodeFile(item));
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewFragment viewFrag = new ViewFragment();
                    Bundle args = new Bundle();
                    if(isShowingFavorites){
                        args.putString("IS_SHOWING_FAVORITES", "TRUE");
                    }
                    // The position captured at bind time becomes the zero-based IMAGE_INDEX.
                    args.putInt("IMAGE_INDEX", position);
                    viewFrag.setArguments(args);
                    Navigation.findNavController(getView()).navigate(R.id.action_nav_gallery_to_nav_view, args);
                }
            });

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    static class ImageHolder {
        ImageView imgProduct;
    }
}
