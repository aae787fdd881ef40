/*
 * Shows one gallery picture at a time from a list of drawable resource ids loaded through DBUtil:
 * either the full gallery or only the favorites, chosen by the "IS_SHOWING_FAVORITES" argument.
 * Buttons, horizontal flings and a go-to menu item all move the shared index iCurrImg, then
 * rebuild the image view and the position label. Other buttons add or remove a favorites table
 * row, save or share a copy of the picture, or hand it to other apps. Longer jobs run on worker
 * threads that post a Bundle with "CODE" and "MSG" to progressHandler, which shows the message and
 * hides the loading indicator. Crop and contact-pick results return through onActivityResult,
 * keyed by the request codes.
 */
package com.meltaro;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;

import com.meltaro.classes.gestureimageview.GestureImageView;
import com.meltaro.dialogs.AppAlert;
import com.meltaro.storage.DBConnection;
import com.meltaro.utility.DBUtil;
import com.meltaro.utility.FileUtil;
import com.meltaro.utility.L;
import com.meltaro.utility.Validator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces itself: button taps arrive in onClick and touches on the
 * image view arrive in onTouch.
 */
public class ViewFragment extends AppFragment implements OnClickListener, OnTouchListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult, so the
	 * three values must stay distinct.
	 */
	private static final int PICK_CONTACT = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int REQUEST_CODE_CROP_PHOTO = 3;

	View rootView;
	Thread thrdLoading;
	ImageView btnNext, btnPrevious, btnSave, btnShare, btnSet, btnFavorites, btnFullscreen;
	TextView lblImagePosition;
	LinearLayout lytImageFrame, lytNavNext, lytNavPrev, lytNavigationLayout;
	GestureImageView imgGestureGallery;
	/**
	 * arrLstImages holds the resource ids being paged through; arrLstFavImages holds favorite ids
	 * and is only consulted in full-gallery mode.
	 */
	ArrayList<Integer> arrLstImages, arrLstFavImages;
	/**
	 * iCurrImg is a 0-based index into arrLstImages; iImgesLength caches the list size and is
	 * refreshed whenever the position is shown or moved, and the go-to dialog checks its input
	 * against it.
	 */
	int iCurrImg = 0, iImgesLength;
	Uri mImageCaptureUri;
	private boolean isShowingFavorites = false, mShowingNavLayout = false;
	/**
	 * Fling limits used by onFling: the first two are distances in pixels, the last a speed in
	 * pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120, SWIPE_MAX_OFF_PATH = 250, SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;

	private Handler mHandler = new Handler();
	private long NAVIGATION_HIDE_DELAY = 4000; // 4 seconds
	/**
	 * One layout-params object shared by every GestureImageView that setupImageivew creates, so
	 * each fills the frame.
	 */
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	OnTouchListener gestureListener;

	/**
	 * Values stored under "CODE" in the worker threads' result Bundles; progressHandler only logs
	 * them.
	 */
	String CODE_WALLPAPER = "1";
	String CODE_SAVE_TO_SD_CARD = "2";
	String CODE_SET_AS_CONTACT_ICON = "3";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gallery_view, container, false);

		// Reset on every view creation so that a missing or different argument means the full
		// gallery.
		isShowingFavorites = false;

		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("IS_SHOWING_FAVORITES")) {
				String sIsShowingFavorites = args.getString("IS_SHOWING_FAVORITES");
				// Only the exact string "TRUE" turns favorites mode on; any other value leaves the
				// full gallery.
				if (sIsShowingFavorites.equals("TRUE")) {
					isShowingFavorites = true;
				}
			}
			if (args.containsKey("IMAGE_INDEX")) {
				// Taken as given as the 0-based start index; setupImageivew reads arrLstImages at
				// this position straight away.
				iCurrImg = args.getInt("IMAGE_INDEX");
				debug("iCurrImg == " + iCurrImg);
			}
		}

		// Needed so the host calls onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
		// Must follow the argument parsing above, because initLayouts reads isShowingFavorites and
		// iCurrImg to pick the list and the first picture.
		initLayouts();

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initLayouts() {
		debug("Initialize Layouts...");
		btnNext = (ImageView) rootView.findViewById(R.id.btnNext);
		btnPrevious = (ImageView) rootView.findViewById(R.id.btnPrev);
		btnShare = (ImageView) rootView.findViewById(R.id.btnShare);
		btnSave = (ImageView) rootView.findViewById(R.id.btnSave);
		btnSet = (ImageView) rootView.findViewById(R.id.btnSet);
		btnFavorites = (ImageView) rootView.findViewById(R.id.btnFavorites);
		// The tag records the favorites button state, "ADD" or "REMOVE"; favClkLstnr compares it
		// without regard to case to decide what a tap does.
		btnFavorites.setTag("ADD");
		btnFavorites.setOnClickListener(favClkLstnr);
		btnFullscreen = (ImageView) rootView.findViewById(R.id.btnFullscreen);
		lblImagePosition = (TextView) rootView.findViewById(R.id.lblImagePosition);
		lytImageFrame = (LinearLayout) rootView.findViewById(R.id.lytImageFrame);

		lytNavNext = (LinearLayout) rootView.findViewById(R.id.lytNavNext);
		lytNavPrev = (LinearLayout) rootView.findViewById(R.id.lytNavPrev);
		lytNavigationLayout = (LinearLayout) rootView.findViewById(R.id.lytNavigationLayout);

		btnNext.setOnClickListener(this);
		btnPrevious.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnSet.setOnClickListener(this);
		btnFullscreen.setOnClickListener(this);

		// In favorites mode every shown picture is already a favorite, so the favorites list is
		// left empty and showImagePosition ignores it. If loading throws, the exception is printed
		// and the lists keep their previous values.
		try {
			if (!isShowingFavorites) {
				arrLstImages = DBUtil.getImagesIdentifiers(getActivity());
				arrLstFavImages = DBUtil.getFavoriteImagesIdentifiers(getActivity());
			} else {
				arrLstImages = DBUtil.getFavoriteImagesIdentifiers(getActivity());
				arrLstFavImages = new ArrayList<Integer>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must run after the lists are loaded, since both calls index arrLstImages at iCurrImg.
		setupImageivew();
		showImagePosition();

		// Created last; onTouch passes the image view's touch events to this detector.
		gestureDetector = new GestureDetector(new MyGestureDetector());
	}

	/**
	 * Decodes the current drawable and puts it in a new GestureImageView, removing the previous
	 * view from the frame, so each picture change builds a fresh view.
	 */
	private void setupImageivew() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution.
		options.inSampleSize = 1;
		options.inDither = false; // Disable Dithering mode
		options.inPurgeable = true; // Tell to gc that whether it needs free
									// memory, the Bitmap can be cleared
		Bitmap bmpResource = BitmapFactory.decodeResource(getResources(), arrLstImages.get(iCurrImg), options);
		imgGestureGallery = new GestureImageView(getActivity());
		imgGestureGallery.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgGestureGallery.setLayoutParams(params);
		lytImageFrame.removeAllViews();
		lytImageFrame.addView(imgGestureGallery, params);
		imgGestureGallery.setImageBitmap(bmpResource);
		// The listener is attached to each new view, so flings keep working after every picture
		// change.
		imgGestureGallery.setOnTouchListener(this);
	}

	/**
	 * The label is 1-based: iCurrImg 0 in a list of 12 shows "Showing 1 of 12". It also sets the
	 * favorites icon and tag for the current picture.
	 */
	private void showImagePosition() {
		iImgesLength = arrLstImages.size();
		lblImagePosition.setText("Showing " + (iCurrImg + 1) + " of " + iImgesLength);
		if (isShowingFavorites) {
			btnFavorites.setImageResource(R.drawable.favorites);
			btnFavorites.setTag("REMOVE");
		} else {
			debug("showImagePosition()::arrLstFavImages --> " + arrLstFavImages);
			if (arrLstFavImages != null && arrLstFavImages.size() > 0) {
				// The list holds Integer objects, so contains matches by value through equals.
				if (arrLstFavImages.contains(Integer.valueOf(arrLstImages.get(iCurrImg)))) {
					btnFavorites.setImageResource(R.drawable.favorites);
					btnFavorites.setTag("REMOVE");
				} else {
					btnFavorites.setImageResource(R.drawable.favorites_add);
					btnFavorites.setTag("ADD");
				}
			}
		}
	}

	/**
	 * With tag "remove" a two-item dialog opens and only item 0 deletes the row; otherwise the
	 * picture is inserted into tblFavorites unless a row for it already exists.
	 */
	OnClickListener favClkLstnr = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if ((btnFavorites.getTag()).toString().equalsIgnoreCase("remove")) {
				String[] sArrItems = { "Remove from Favorites", "Cancel" };
				AppAlert alertRemoveFav = new AppAlert(getActivity(), "Already in Favorites", sArrItems) {

					@Override
					public void okClickListener(int which) {
						if (which == 0) {
							DBConnection db = new DBConnection(getActivity());
							db.open();
							db.executeUpdate("DELETE FROM tblFavorites WHERE ImageResourceID = '"
									+ String.valueOf(arrLstImages.get(iCurrImg)) + "'");
							db.close();

							btnFavorites.setImageResource(R.drawable.favorites_add);
							btnFavorites.setTag("ADD");
							toast("Removed from Favorites!");

							// In favorites mode the removed picture also leaves the list being
							// shown.
							if (isShowingFavorites) {
								// The cast selects remove(Object), which deletes by value;
								// remove(int) would delete by position instead.
								arrLstImages.remove((Integer) arrLstImages.get(iCurrImg));
								if (arrLstImages.size() > 0) {
									// The next image now sits at iCurrImg; showNext() moves on by one.
									iCurrImg--;
									showNext();
								} else {
									// Empty List. Finish the activity
									goBack();
								}
							} else {
								// Same cast: removes the id by value from the favorites list.
								arrLstFavImages.remove((Integer) arrLstImages.get(iCurrImg));

								if (arrLstFavImages.size() > 0) {
									showNext();
								} else {
									// Empty List. Finish the activity
									goBack();
								}
							}
						}
					}
				};
			} else {
				// Looks up the row first, so the same resource id is not inserted twice. On a
				// match, the cursor and connection are closed before returning; else the cursor is
				// closed before the insert.
				DBConnection db = new DBConnection(getActivity());
				db.open();
				Cursor cui = db
						.executeQuery("SELECT * FROM tblFavorites WHERE ImageResourceID = '"
								+ String.valueOf(arrLstImages.get(iCurrImg)) + "'");
				if (cui != null) {
					if (cui.moveToNext()) {
						alert("Already added to favorites!");
						cui.deactivate();
						cui.close();
						db.close();
						return;
					}
					cui.close();
				}
				db.executeUpdate("INSERT INTO tblFavorites (ImageResourceID) VALUES("
						+ String.valueOf(arrLstImages.get(iCurrImg)) + ")");
				db.close();

				btnFavorites.setImageResource(R.drawable.favorites);
				toast("Added to Favorites");
				btnFavorites.setTag("REMOVE");

				// Keeps the in-memory favorites list in step with the table, so showImagePosition
				// shows the right icon without reloading.
				arrLstFavImages.add(arrLstImages.get(iCurrImg));
				debug("onClick()::Add::arrLstFavImages --> " + arrLstFavImages);
			}
		}
	};

	/**
	 * Share and save first need storage write permission; when it is missing, checkPermission
	 * shows a prompt and returns false, so the action is skipped and the user taps again after
	 * granting it.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnShare) {
			if (checkPermission()) {
				shareImageBySave();
			}
		} else if (v.getId() == R.id.btnSet) {
			setImage();
		} else if (v.getId() == R.id.btnSave) {
			if (checkPermission())
				saveImageToSDCard();
		} else if (v.getId() == R.id.btnFullscreen) {
			showFullscreen();
		} else if (v.getId() == R.id.btnNext) {
			showNext();
		} else if (v.getId() == R.id.btnPrev) {
			showPrevious();
		}
	}

	/**
	 * Broadcasts a media scan request for the saved file, so apps reading the media store can list
	 * it. It is called from the save worker thread.
	 */
	public void addPicToGallery(String galleryPath) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(galleryPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		getActivity().sendBroadcast(mediaScanIntent);
	}

	/**
	 * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it shows an
	 * alert whose OK button requests the permission with request code 1, and it returns false at
	 * once without waiting for the answer.
	 */
	boolean checkPermission() {
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			new AppAlert(getActivity(), "Storage write permission required to do this action. Please give permission and try again!") {

				@Override
				public void okClickListener() {
					ActivityCompat.requestPermissions(getActivity(), new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
					return;
				}
			};
		} else {
			return true;
		}

		return false;
	}

	private void useImage() {
		String[] itemsUseImage = { "Share", "Set as wallpaper", "Set as Contact icon", "Save to SD card" };

		AppAlert alertUseImage = new AppAlert(getActivity(), "Select Use Option", itemsUseImage) {

			@Override
			public void okClickListener(int which) {
				if (which == 0) {
					shareImage();
				} else if (which == 1) {
					setAsWallpaper();
				} else if (which == 2) {
					doCrop(BitmapFactory.decodeResource(getActivity().getResources(), arrLstImages.get(iCurrImg)));
				} else if (which == 3) {
					saveImageToSDCard();
				}
				return;
			}
		};
	}

	private void setImageOld() {
		String[] itemsUseImage = { "Set as wallpaper", "Set as Contact icon" };

		AppAlert alertUseImage = new AppAlert(getActivity(), "Select Set Option", itemsUseImage) {

			@Override
			public void okClickListener(int which) {
				if (which == 0) {
					setAsWallpaper();
				} else if (which == 1) {
					doCrop(BitmapFactory.decodeResource(getActivity().getResources(), arrLstImages.get(iCurrImg)));
				}
				return;
			}
		};
	}

	/**
	 * Writes the current picture to an internal temp file and offers it through
	 * ACTION_ATTACH_DATA, so the user chooses which app receives it. An empty path means the save
	 * failed.
	 */
	void setImage() {
		String sImagePath = saveTempAndGetPath();
		if (Validator.isEmpty(sImagePath)) {
			toast("Unable to set image!!");
			return;
		}
		Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);

		setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);

		Uri uri = null;

		String mimeType = null;
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// The extension is the text after the last dot: for ".../temporary_file.jpg" it is "jpg",
		// which MimeTypeMap maps to "image/jpeg".
		int index = sImagePath.lastIndexOf('.') + 1;
		String ext = sImagePath.substring(index);
		mimeType = mime.getMimeTypeFromExtension(ext);

		final File imageFile = new File(sImagePath);

		// The authority must match a FileProvider declared for the app, or getUriForFile throws
		// IllegalArgumentException.
		uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", imageFile);
		setWallpaper.setDataAndType(uri, mimeType);

		// Lets the chosen app read the content uri without holding storage permission itself.
		setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		setWallpaper.putExtra("mimeType", mimeType);
		startActivity(Intent.createChooser(setWallpaper, "Set as:"));
	}

	private void shareImage() {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		String sImgPath = "android.resource://" + getPackageName().toString() + "/" + "drawable-ldpi/" + String.valueOf(arrLstImages.get(iCurrImg));

		Uri uri = Uri.parse("android.resource://" + getPackageName().toString() + "/" + String.valueOf(arrLstImages.get(iCurrImg)));
		debug("sImgPath --> " + sImgPath);
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	/**
	 * Opens a dialog for the current picture's resource id on the activity's fragment manager.
	 */
	private void showFullscreen() {
		String sImgPath = "android.resource://" + getPackageName().toString() + "/" + "drawable-ldpi/" + String.valueOf(arrLstImages.get(iCurrImg));
		debug("sImgPath --> " + sImgPath);
		FullscreenImageDialog fullscreenImageDialog = new FullscreenImageDialog(arrLstImages.get(iCurrImg));
		fullscreenImageDialog.show(getActivity().getSupportFragmentManager(), "Fullscreen Dialog");
	}

	/**
	 * Writes the bitmap as PNG; the quality value of 100 has no effect on the lossless PNG format.
	 * Any exception is caught here and no result is returned.
	 */
	public static void saveToFile(String filePath, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds an android.resource uri for the current picture and sends it to the first app that
	 * handles the crop action, asking for a crop shaped like the screen.
	 */
	private void setAsWallpaper() {
		int imgRes = arrLstImages.get(iCurrImg).intValue();

		Resources resources = getActivity().getResources();
		Uri imgUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(imgRes) + '/' + resources.getResourceTypeName(imgRes) + '/'
				+ resources.getResourceEntryName(imgRes));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		// The list of crop-capable activities decides the path: none found gives an alert and
		// stops; otherwise the first entry is used directly, with no chooser.
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
		int size = list.size();
		if (size == 0) {
			alert("Can not find image crop app");
			return;
		} else {
			debug("imgUri --> " + imgUri.toString());
			intent.setData(imgUri);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// The aspect ratio is reduced by the greatest common divisor: for 1080x1920 the
			// divisor is 120, giving 9:16. The output size then shrinks by 30 ratio steps: 1080 -
			// 9*30 = 810 by 1920 - 16*30 = 1440.
			int gcd = GCD(width, height);
			int xRatio = width / gcd;
			int yRatio = height / gcd;

			intent.putExtra("aspectX", xRatio);
			intent.putExtra("aspectY", yRatio);

			intent.putExtra("scale", true);
			intent.putExtra("outputX", width - (xRatio * 30));
			intent.putExtra("outputY", height - (yRatio * 30));

			// Asks the crop app to return the bitmap in the result's "data" extra, which the
			// REQUEST_CODE_CROP_PHOTO branch of onActivityResult reads.
			intent.putExtra("return-data", true);

			if (size > 0) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);
				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(i, REQUEST_CODE_CROP_PHOTO);
			}
		}
	}

	/**
	 * Euclid's algorithm: GCD(1080, 1920) goes through (1920, 1080), (1080, 840), (840, 240),
	 * (240, 120) and (120, 0), returning 120.
	 */
	private int GCD(int a, int b) {
		if (b == 0)
			return a;
		return GCD(b, a % b);
	}

	private void setAsWallpaper1() {
		showLoading("Please wait. Setting wallpaper");
		thrdLoading = new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				int imgRes = arrLstImages.get(iCurrImg).intValue();

				Resources resources = getActivity().getResources();
				Uri imgUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(imgRes) + '/' + resources.getResourceTypeName(imgRes) + '/'
						+ resources.getResourceEntryName(imgRes));

				Intent setWallpaper = new Intent(Intent.ACTION_SET_WALLPAPER);
				setWallpaper.setDataAndType(imgUri, "image/jpg");
				setWallpaper.putExtra("mimeType", "image/jpg");
				startActivity(Intent.createChooser(setWallpaper, "Set as:"));
			}
		};
		thrdLoading.start();
	}

	/**
	 * Saves the bitmap to a file whose name includes the current time in milliseconds, so each
	 * call gets a new name, then asks the first crop app for a 256x256 square. mImageCaptureUri
	 * keeps the file so onActivityResult can delete it after the crop.
	 */
	private void doCrop(Bitmap bmp) {
		/**
		 * Save the Bitmap to SD Card
		 */
		StringBuffer sbExternalStorageFilePath = new StringBuffer();
		File externalStorageFile = null;
		try {
			sbExternalStorageFilePath.append(FileUtil.saveImage(getActivity(), bmp, "tmp_contact_" + String.valueOf(System.currentTimeMillis())));
			externalStorageFile = new File(sbExternalStorageFilePath.toString());
		} catch (IOException e) {
			e.printStackTrace();
			toast("Could not save the image. Error occured.");
			return;
		}

		debug("externalStorageFile --> " + externalStorageFile.toString());
		mImageCaptureUri = Uri.fromFile(externalStorageFile);

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
		int size = list.size();
		if (size == 0) {
			alert("Can not find image crop app");
			return;
		} else {
			debug("mImageCaptureUri --> " + mImageCaptureUri.toString());
			intent.setData(mImageCaptureUri);
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 4);
			intent.putExtra("scale", true);
			intent.putExtra("outputX", 256);
			intent.putExtra("outputY", 256);
			intent.putExtra("return-data", true);
			if (size > 0) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);
				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(i, CROP_FROM_CAMERA);
			}
		}
	}

	/**
	 * Any result other than RESULT_OK is dropped before the switch.
	 */
	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		if (resultCode != getActivity().RESULT_OK)
			return;

		switch (requestCode) {
		case CROP_FROM_CAMERA: {
			try {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					// The cropped bitmap is kept in bmpContactIcon before the contact picker
					// opens, because the PICK_CONTACT branch later writes that field to the chosen
					// contact.
					bmpContactIcon = photo;
					debug("photo size : " + photo.getWidth() + "x" + photo.getHeight());
					setAsContactIcon();
				} else {
					debug("extras is null");
				}
				// The temporary file written by doCrop is deleted once the crop has returned.
				File f = new File(mImageCaptureUri.getPath());
				if (f.exists())
					f.delete();
			} catch (Exception e) {
				toast("Failed to set as contact icon. Try again!");
			}
		}
			break;
		case REQUEST_CODE_CROP_PHOTO: {
			showLoading("Please wait. Setting image as wallpaper ...");
			// The wallpaper is set on a worker thread; the success or failure text travels in the
			// message Bundle to progressHandler, which shows it and hides the loading indicator.
			thrdLoading = new Thread() {
				@Override
				public void run() {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("CODE", CODE_WALLPAPER);
					try {
						Bitmap photo = data.getExtras().getParcelable("data");
						setBitmapWallpaper(photo);
						bundle.putString("MSG", "Wallpaper set success");
					} catch (Exception e) {
						L.error(e);
						bundle.putString("MSG", "Wallpaper set failed");
					}

					msg.setData(bundle);
					progressHandler.sendMessage(msg);
				}
			};
			thrdLoading.start();
		}
			break;
		case PICK_CONTACT: {
			showLoading("Please wait. Setting image as contact icon...");
			thrdLoading = new Thread() {
				@Override
				public void run() {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("CODE", CODE_SET_AS_CONTACT_ICON);
					try {
						Uri contactData = data.getData();
						// Reads the picked contact's _ID; if the cursor has no row, id stays "0"
						// and that value is passed on.
						Cursor cursor = getContentResolver().query(contactData, new String[] { Contacts._ID }, null, null, null);
						String id = "0";
						if (cursor.moveToFirst()) {
							id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
						}
						cursor.close();

						long contactId = Long.parseLong(id);
						setImageToContact(contactId);

						debug("Got a result: " + contactData.toString());

						bundle.putString("MSG", "Image saved as contact icon");
					} catch (Exception e) {
						L.error(e);
						bundle.putString("MSG", "Could not set the image as contact icon. Error occured.");
					}
					msg.setData(bundle);
					progressHandler.sendMessage(msg);
				}
			};
			thrdLoading.start();
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Returns a FileProvider uri for a fresh temp copy of the current picture, or null if building
	 * the uri throws.
	 */
	Uri saveTempAndGetURI() {
		Uri shareUri = null;
		String sSavedTmpPath = saveTempAndGetPath();
		try {
			File file = new File(sSavedTmpPath);
			shareUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return shareUri;
	}

	/**
	 * Every call writes the same name, "temporary_file.jpg", so the previous copy is replaced. It
	 * returns "" when saving throws IOException, and callers test for that.
	 */
	String saveTempAndGetPath() {
		int imgRes = arrLstImages.get(iCurrImg).intValue();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), imgRes);
		String sSavedTmpPath = "";
		try {
			sSavedTmpPath = FileUtil.saveImageInternal(getActivity(), bmp, "temporary_file.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sSavedTmpPath;
	}

	/**
	 * Shares the saved temp copy with a read grant, plus a subject and a text line naming the app.
	 */
	public void shareImageBySave() {
		Uri savedImgURI = saveTempAndGetURI();

		if (savedImgURI != null) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/jpeg");
			sendIntent.putExtra(Intent.EXTRA_STREAM, savedImgURI);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Princess Cake Idea");
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			String sPlayStoreLink = "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName().toString();
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is amazing app to try. \r\n" + getString(R.string.app_name) + "\r\n" + sPlayStoreLink);
			startActivity(Intent.createChooser(sendIntent, "Share Image"));
		} else {
			toast("Unable to share image!!");
		}
	}

	/**
	 * Set the bitmap as wallpaper.
	 * 
	 * @param bmp
	 *            Bitmap to set
	 * @return true if success false otherwise.
	 */
	private boolean setBitmapWallpaper(Bitmap bmp) {
		// Suggests the screen size to WallpaperManager, reads back the desired minimum size,
		// removes the status bar height (the top of the visible frame) from the height, and scales
		// the bitmap to fit. For example, a desired 1080x1920 with a 63-pixel status bar gives
		// 1080x1857. It returns false only on IOException.
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();  // deprecated
			int height = display.getHeight();  // deprecated

			WallpaperManager instance = WallpaperManager.getInstance(getActivity());
			instance.suggestDesiredDimensions(width, height);

			int iDesiredMinWidth = instance.getDesiredMinimumWidth();
			int iDesiredMinHeight = instance.getDesiredMinimumHeight();
			debug("width x width ==> " + iDesiredMinWidth + "x" + iDesiredMinHeight);

			int statusBarHeight = 0;
			Rect r = new Rect();
			Window window = getActivity().getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(r);
			statusBarHeight = r.top;
			int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
			// The title bar height is computed for the debug log only.
			int titleBarHeight = contentViewTop - statusBarHeight;

			debug("titleBarHeight ==> " + titleBarHeight + "x statusBarHeight ==> " + statusBarHeight);

			Bitmap adjustedBmp = Bitmap.createScaledBitmap(bmp, iDesiredMinWidth, iDesiredMinHeight - statusBarHeight, true);
			WallpaperManager.getInstance(getActivity()).setBitmap(adjustedBmp);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean setBitmapWallpaper(int rawRes) {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();  // deprecated
			int height = display.getHeight();  // deprecated
			WallpaperManager.getInstance(getActivity()).setResource(rawRes);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Loads slide_out_left and starts it on the current image view; the listener callbacks do
	 * nothing.
	 */
	private void doSlideOutAnimation() {
		Animation animSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
		imgGestureGallery.startAnimation(animSlideOut);
		animSlideOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	/**
	 * Starts slide_in_right on the image view that setupImageivew has just created.
	 */
	private void doSlideInAnimation() {
		Animation animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
		imgGestureGallery.startAnimation(animSlideIn);
		animSlideIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	private void doFadeInAnimation() {
		Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		imgGestureGallery.startAnimation(animFadeIn);
		animFadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	private void doFadeOutAnimation() {
		Animation animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
		imgGestureGallery.startAnimation(animFadeOut);
		animFadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	/**
	 * Show the next image, wrapping around to the first one.
	 */
	private void showNext() {
		// The size is read again first because the list can shrink in favorites mode. Wrap example
		// with 12 pictures: index 11 goes to 12, which resets to 0. A start of -1, set by the
		// favorites removal or the go-to dialog, goes to 0.
		iImgesLength = arrLstImages.size();
		doSlideOutAnimation();
		iCurrImg++;
		if (iCurrImg >= iImgesLength) {
			iCurrImg = 0;
		}

		setupImageivew();
		showImagePosition();
		doSlideInAnimation();
	}

	/**
	 * Show the previous image, wrapping around to the last one.
	 */
	private void showPrevious() {
		// Wrap example with 12 pictures: index 0 goes to -1, which becomes 11.
		iImgesLength = arrLstImages.size();
		doFadeOutAnimation();
		iCurrImg--;
		if (iCurrImg < 0) {
			iCurrImg = iImgesLength - 1;
		}

		setupImageivew();
		showImagePosition();
		doFadeInAnimation();
	}

	/**
	 * Decodes and saves the current picture on a worker thread, registers the file with the media
	 * scanner, and posts the result text to progressHandler.
	 */
	private void saveImageToSDCard() {
		showLoading("Please wait. Saving image to SD Card...");
		thrdLoading = new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("CODE", CODE_SAVE_TO_SD_CARD);
				try {
					int imgRes = arrLstImages.get(iCurrImg).intValue();
					StringBuffer sbExternalStorageFilePath = new StringBuffer();
					// The name uses the picture's 1-based position in the full gallery, so saving the
					// same picture again reuses the name.
					String fileName = "Picture_" + (DBUtil.getImagesIdentifiers(getActivity()).indexOf(imgRes) + 1) + ".jpg";
					Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), imgRes);

					String sSavedPath = FileUtil.saveImage(getActivity(), bmp, fileName);
					// An empty path from FileUtil counts as a failed save, just like an
					// IOException.
					if(Validator.isEmpty(sSavedPath)){
						bundle.putString("MSG", "Could not save the image. Error occured.");
					}else {
						sbExternalStorageFilePath.append(sSavedPath);
						addPicToGallery(sbExternalStorageFilePath.toString());
						bundle.putString("MSG", "Image saved to SD card." + "("+sbExternalStorageFilePath.toString()+")");
					}
				} catch (IOException e) {
					e.printStackTrace();
					bundle.putString("MSG", "Could not save the image. Error occured.");
				}
				msg.setData(bundle);
				progressHandler.sendMessage(msg);
			}
		};
		thrdLoading.start();
	}

	Bitmap bmpContactIcon = null;

	/**
	 * Runs each worker's result: it interrupts the loading thread, shows the "MSG" text as a toast
	 * and hides the loading indicator. Exceptions from the interrupt are ignored.
	 */
	private Handler progressHandler = new android.os.Handler() {
		public void handleMessage(Message msg) {
			try {
				thrdLoading.interrupt();
			} catch (Exception e) {
			}
			String sResponseCode = msg.getData().getString("CODE");
			String sMsg = msg.getData().getString("MSG");
			debug("sResponseCode = " + sResponseCode + "; sMsg = " + sMsg);
			toast(sMsg);
			hideLoading();
		}
	};

	/**
	 * Opens the system contact picker; the choice returns to onActivityResult under PICK_CONTACT,
	 * and bmpContactIcon must already be set by then.
	 */
	private void setAsContactIcon() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), PICK_CONTACT);
	}

	/**
	 * Compresses bmpContactIcon to PNG bytes and writes them with setContactPhoto; it returns
	 * false on any exception.
	 */
	private boolean setImageToContact(long contactId) {
		try {
			byte[] bytContactIcon = getByteArrayFromBitmap(bmpContactIcon);

			setContactPhoto(getActivity().getContentResolver(), bytContactIcon, contactId);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void setImageToContact1(int contactRawId) {
		try {
			byte[] bytContactIcon = getByteArrayFromBitmap(bmpContactIcon);
			debug("Contact Icon length: " + bytContactIcon.length);

			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

			ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

			//image data row
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValue(ContactsContract.Data.RAW_CONTACT_ID, contactRawId)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, bytContactIcon).build());

			//actual push
			getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private byte[] getByteArrayFromResource(Resources resources, int rawRes) {
		Bitmap bitmap = BitmapFactory.decodeResource(resources, rawRes);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	private byte[] getByteArrayFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	/**
	 * Looks up an existing photo data row for the given raw contact id. If one exists it is
	 * updated; otherwise photoRowId stays -1 and a new row is inserted. IS_SUPER_PRIMARY set to 1
	 * marks the photo as the contact's default.
	 */
	public void setContactPhoto(ContentResolver cr, byte[] photo, long id)

	{
		ContentValues values = new ContentValues();

		String where = ContactsContract.Data.RAW_CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + "=='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
				+ "'";

		Cursor curPhoto = cr.query(ContactsContract.Data.CONTENT_URI, null, where, null, null);
		int photoRowId = -1;
		int columnIndexOrThrow = curPhoto.getColumnIndexOrThrow(ContactsContract.Data._ID);
		if (curPhoto.moveToFirst())
			photoRowId = curPhoto.getInt(columnIndexOrThrow);
		curPhoto.close();

		values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
		values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
		values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
		if (photoRowId >= 0)

			cr.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + " = " + photoRowId, null);
		else
			debug(cr.insert(ContactsContract.Data.CONTENT_URI, values).toString());
	}

	/* Menu Start*/

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first removes items already in the menu, so the menu_gallery items appear only
		// once.
		menu.clear();

		getActivity().getMenuInflater().inflate(R.menu.menu_gallery, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mnGoto:
			// The third argument asks AppAlert for numeric input; the entered text arrives in
			// okClickListener(String).
			new AppAlert(getActivity(), "Enter the picture number to go", "Numeric") {

				@Override
				public void okClickListener(String sInput) {
					if (Validator.isEmpty(sInput)) {
						toast(R.string.enter_pic_num);
						return;
					} else if (Validator.convertToInt(sInput) > 0 && Validator.convertToInt(sInput) <= iImgesLength) {
						// The entered number is 1-based, and showNext() adds one before showing,
						// so subtracting 2 lands on the 0-based index. For example, input 5 sets
						// 3, and showNext() moves to 4, which is shown as "Showing 5 of N". Input
						// 1 sets -1, which becomes 0. Only inputs from 1 to iImgesLength reach
						// this branch through the checks above.
						iCurrImg = Validator.convertToInt(sInput) - 2;
						showNext();
					} else {
						toast(R.string.enter_vld_pic_num);
					}
				}
			};
			break;
		case R.id.mnHelp:
			showHelp();
			break;
		case R.id.mnSlideshow:
			
			SlideshowFragment fragment = new SlideshowFragment();
			Bundle args = new Bundle();
			// Uses the same "TRUE" string convention that onCreateView reads, so the slideshow
			// keeps favorites mode.
			if (isShowingFavorites) {
				args.putString("IS_SHOWING_FAVORITES", "TRUE");
			}
			fragment.setArguments(args);
			
			Navigation.findNavController(getView()).navigate(R.id.action_nav_gallery_view_to_nav_slideshow, args);
			break;
		}
		// Every item counts as handled, including ids not listed in the switch.
		return true;
	}

	// Gesture detection
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// A fling that drifts more than 250 pixels vertically is ignored. Example: a move
				// from x 600 to x 400 with vertical drift 50 and velocityX -900 is 200 pixels
				// leftward at speed 900, above both limits, so showNext runs.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					showNext();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					showPrevious();
				}
			} catch (Exception e) {
				// nothing
			}
			// Returns false in every case, so a fling never reports itself as consumed.
			return false;
		}
	}

	public int i = 0;

	/**
	 * Feeds each touch on the image view to the gesture detector and returns its result; returning
	 * false lets the view's own touch handling run as well.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			print("screen touched");
			return true;
		} else {
			return false;
		}
	}
}
