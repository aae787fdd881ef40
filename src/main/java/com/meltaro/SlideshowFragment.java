/*
 * Plays a looping slideshow of drawable images, either all images or only favourites, chosen by
 * the IS_SHOWING_FAVORITES argument. Three ImageViews rotate inside a ViewFlipper. When each
 * in-animation ends, its listener calls changeViewImages, which moves the shared index and reloads
 * the current view and both neighbours, so the view shown next already holds the right picture.
 * The flipper advances on its own every 4000 ms; the play/pause button stops and restarts it,
 * using the button's tag as state. goBack returns to GridFragment with the same favourites flag.
 */
package com.meltaro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltaro.utility.DBUtil;

import java.util.ArrayList;

public class SlideshowFragment extends AppFragment implements View.OnClickListener{

    View rootView;
    private boolean isShowingFavorites = false;
    private ViewFlipper mViewFlipper;
    private TextView lblShowingImg;

    private ImageView imgSlide1;
    private ImageView imgSlide2;
    private ImageView imgSlide3;

    private ImageView imgCurrent;
    private ImageView imgNext;
    private ImageView imgPrev;

    private Context mContext;
    /**
     * Taken from the list size once in onCreateView; changeViewImages wraps indexes against it.
     */
    int totalImages = 0;

    /**
     * Starts at -1 so that the first "next" load lands on index 0.
     */
    int currentImgIndex = 0;
    ImageView imgPlayPause;
    /**
     * Drawable resource ids, passed to BitmapFactory.decodeResource.
     */
    ArrayList<Integer> arrLstImages;

    /**
     * The direction of the index change depends on which of these listeners is attached to the
     * current in-animation.
     */
    private AnimationListener mNextAnimationListener;
    private AnimationListener mPrevAnimationListener;
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);
        isShowingFavorites = false;
        Bundle data = getArguments();
        // Only the exact string "TRUE" selects favourites; any other value or a missing key shows
        // all images.
        if(data != null && data.containsKey("IS_SHOWING_FAVORITES") && data.getString("IS_SHOWING_FAVORITES").equals("TRUE")) {
            isShowingFavorites = true;
        }
        if(!isShowingFavorites) {
            arrLstImages = DBUtil.getImagesIdentifiers(getActivity());
        } else {
            arrLstImages = DBUtil.getFavoriteImagesIdentifiers(getActivity());
        }
        mContext = getActivity();
        currentImgIndex = -1;
        totalImages = arrLstImages.size();
        lblShowingImg = rootView.findViewById(R.id.lblShowingImg);
        imgSlide1 = new ImageView(getActivity());

        imgSlide2 = new ImageView(getActivity());
        imgSlide3 = new ImageView(getActivity());

        mViewFlipper = rootView.findViewById(R.id.view_flipper);
        // Clears any children from the layout so the flipper holds exactly the three slides that
        // changeViewImages compares by identity.
        mViewFlipper.removeAllViews();
        mViewFlipper.addView(imgSlide1);
        mViewFlipper.addView(imgSlide2);
        mViewFlipper.addView(imgSlide3);

        mNextAnimationListener = new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                changeViewImages("next");
            }
        };

        mPrevAnimationListener = new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                changeViewImages("prev");
            }
        };

        // Fills the first child with image 0, the next child with image 1 and the last child with
        // the final image, before any flip happens.
        changeViewImages("next");
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
        // Automatic flips use this in-animation, so each one advances the index after it finishes.
        mViewFlipper.getInAnimation().setAnimationListener(mNextAnimationListener);

        mViewFlipper.setFlipInterval(4000);
        mViewFlipper.setAutoStart(true);

        imgPlayPause = (ImageView) rootView.findViewById(R.id.imgPlayPause);
        imgPlayPause.setOnClickListener(this);
        // The tag "Pause" means the slideshow is playing.
        imgPlayPause.setTag("Pause");

        return rootView;
    }

    /**
     * Moves the index for "next" or "prev" with wraparound, then decodes three bitmaps. For
     * example, with 5 images and the index at 4, "next" gives 5, which wraps to 0, with prev 4 and
     * next 1. With 1 image all three indexes are 0. Any other type string keeps the index but
     * still reloads the views.
     */
    public void changeViewImages(String type) {
        int nextImgIndex = 0;
        int prevImgIndex = 0;

        // An empty list (the last favourite removed) has no picture to show.
        if(totalImages == 0) {
            return;
        }

        // Read after the flip's animation has ended, so this is already the newly shown child.
        View v = mViewFlipper.getCurrentView();

        if(type.equals("next")) {
            currentImgIndex = currentImgIndex + 1;
        } else if(type.equals("prev")) {
            currentImgIndex = currentImgIndex - 1;
        }

        // Covers "prev" from index 0 as well as any index left out of range.
        if(currentImgIndex < 0) {
            currentImgIndex = totalImages - 1;
        }

        if(currentImgIndex >= totalImages) {
            currentImgIndex = 0;
        }

        prevImgIndex = currentImgIndex - 1;
        if(prevImgIndex < 0) {
            prevImgIndex = ( totalImages - 1);
        }

        nextImgIndex = currentImgIndex + 1;
        if(nextImgIndex >= totalImages) {
            nextImgIndex = 0;
        }

        Log.i("", "currentImgIndex => " + currentImgIndex + ", nextImgIndex => "+ nextImgIndex + ", prevImgIndex => "+ prevImgIndex);

        // The next view is the following child in flipper order and the previous view the
        // preceding one, wrapping among the three, which matches how showNext and showPrevious
        // move.
        if(v == imgSlide1) {
            imgCurrent = imgSlide1;
            imgNext = imgSlide2;

            imgPrev = imgSlide3;
        } else if(v == imgSlide2) {
            imgCurrent = imgSlide2;
            imgNext = imgSlide3;
            imgPrev = imgSlide1;
        } else if(v == imgSlide3) {
            imgCurrent = imgSlide3;
            imgNext = imgSlide1;
            imgPrev = imgSlide2;
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes each image at full resolution.
        options.inSampleSize = 1;
        options.inDither=false;
        options.inPurgeable=true;

        Bitmap currentBitmapImage = BitmapFactory.decodeResource(getResources(), arrLstImages.get(currentImgIndex), options);

        Bitmap nextBitmapImage = BitmapFactory.decodeResource(getResources(), arrLstImages.get(nextImgIndex), options);
        Bitmap prevBitmapImage = BitmapFactory.decodeResource(getResources(), arrLstImages.get(prevImgIndex), options);

        imgCurrent.setImageBitmap(currentBitmapImage);
        imgNext.setImageBitmap(nextBitmapImage);
        imgPrev.setImageBitmap(prevBitmapImage);


        // Shows a 1-based position, for example index 0 of 5 gives "Showing 1 of 5".
        lblShowingImg.setText("Showing " + (currentImgIndex + 1) + " of " + totalImages);
    }
    /**
     * Switches to the right-side animations and the backward listener, so the index drops by one
     * once the flip finishes.
     */
    public void moveToPrevoius() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_out));
        mViewFlipper.getInAnimation().setAnimationListener(mPrevAnimationListener);

        mViewFlipper.showPrevious();
    }

    public void moveToNext() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
        mViewFlipper.getInAnimation().setAnimationListener(mNextAnimationListener);

        mViewFlipper.showNext();
    }
    /**
     * Stopping leaves the current picture in place. Resuming sets the interval back to 4000 ms and
     * flips the tag and icon back to the playing state.
     */
    public void onClick(View v) {

        if(v.getId() == R.id.imgPlayPause) {
            if(v.getTag().equals("Pause")) {
                mViewFlipper.stopFlipping();
                imgPlayPause.setTag("Resume");
                imgPlayPause.setImageResource(R.drawable.play);
            } else if(v.getTag().equals("Resume")) {
                mViewFlipper.setFlipInterval(4000);
                mViewFlipper.startFlipping();
                imgPlayPause.setTag("Pause");
                imgPlayPause.setImageResource(R.drawable.pause);
            } else if(v.getTag().equals("Resume")) {

            }
        }
    }

    /**
     * Puts the flag in only when favourites are shown, which matches how onCreateView reads it: a
     * missing key means all images.
     */
    public void goBack() {
        GridFragment fragment = new GridFragment();

        Bundle args = new Bundle();
        if(isShowingFavorites) {
            args.putString("IS_SHOWING_FAVORITES", "TRUE");
        }
        fragment.setArguments(args);

        showFragment(fragment);
    }
}
