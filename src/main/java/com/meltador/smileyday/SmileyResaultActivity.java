/*
 * Shows the picture whose URI arrives in the launching intent, next to buttons that share it to
 * Facebook, share it to WhatsApp, or go back to FirstActivity. onCreate sets the layout, registers
 * this activity as the click listener, reads the intent extras and the font, and builds the image
 * view with id 111111, which the WhatsApp branch of onClick later looks up. Each onStart reads the
 * games count from the shared settings. When it is zero or less, the button row is hidden and a
 * countdown to the end of the day runs until onStop cancels it. The data source opened in onCreate
 * is closed in onDestroy.
 */
package com.meltador.smileyday;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.meltador.smileyday.Base.SmileySharedPreferences;
import com.meltador.smileyday.DAO.DatesDataSource;
import com.meltador.smileyday.Util.Utils;

import java.util.concurrent.TimeUnit;

public class SmileyResaultActivity extends BaseActivity {

	// Result info
	private String resultPicture;
	/**
	 * Read from the "date" intent extra, and null when the extra is absent.
	 */
	private String resultDate;

	// DB
	private DatesDataSource datasource;

	// The shown bitmap last copied to the media store for WhatsApp, and the copy's URI
	private Bitmap sharedBitmap;
	private String sharedPath;

	// Buttons
	private Button tryAgainSubmit;
	private Button shareOnFacebookSubmit;
	private Button shareOnWhatsappSubmit;
	private Typeface typeFace1;

	// Timer
	private MyCount timerCount;
	private TextView textViewCountDown;
	private TextView textViewShareInfo;
	private TextView textViewNumGames;

	public SmileyResaultActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before the findViewById calls in the methods below, which
		// would otherwise return null.
		setContentViewBase(R.layout.smiley_resault, savedInstanceState);

		// DB
		datasource = new DatesDataSource(SmileyResaultActivity.this);
		datasource.open();

		addListenerOnButton();
		// init must run before initComponents, because it sets resultPicture and typeFace1, which
		// initComponents reads.
		init();

		// Add the smiley picture to the list layout
		initComponents();
	}

	public void addListenerOnButton() {
		shareOnFacebookSubmit = (Button) findViewById(R.id.shareOnFacebook);
		shareOnFacebookSubmit.setOnClickListener(this);
		shareOnWhatsappSubmit = (Button) findViewById(R.id.shareOnWhatsapp);
		shareOnWhatsappSubmit.setOnClickListener(this);
		tryAgainSubmit = (Button) findViewById(R.id.tryAgain);
		tryAgainSubmit.setOnClickListener(this);
	}

	public void init() {
		resultPicture = getIntent().getStringExtra("picture");
		resultDate = getIntent().getStringExtra("date");

		addFonts();

	}

	public void addFonts() {
		Log.w(getLocalClassName(), "add fonts");

		typeFace1 = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.font_file));

		Button shareOnFacebook = (Button) findViewById(R.id.shareOnFacebook);
		Button shareOnWhatsapp = (Button) findViewById(R.id.shareOnWhatsapp);
		Button tryAgain = (Button) findViewById(R.id.tryAgain);
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		// These three views are kept in fields because validationNumGames and the timer update
		// them after setup.
		textViewShareInfo = (TextView) findViewById(R.id.shareOnFacebookInfo);
		textViewNumGames = (TextView) findViewById(R.id.textViewNumGames);
		textViewCountDown = (TextView) findViewById(R.id.textViewCountDown);

		shareOnFacebook.setTypeface(typeFace1);
		shareOnWhatsapp.setTypeface(typeFace1);
		tryAgain.setTypeface(typeFace1);
		textViewTitle.setTypeface(typeFace1);
		textViewShareInfo.setTypeface(typeFace1);
		textViewNumGames.setTypeface(typeFace1);
		textViewCountDown.setTypeface(typeFace1);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// BaseActivity's handler runs first for every click, and the switch below then handles
		// this screen's buttons.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tryAgain:
			Intent intentExplicitStart = new Intent(this, FirstActivity.class);
			startActivity(intentExplicitStart);
			break;
		case R.id.shareOnFacebook:
			UILApplication.trackerEvent("UX", "click", "share on facebook", "smiley result");
			setImageUrl(resultPicture);
			onClickPostStatusUpdate();
			break;
		case R.id.shareOnWhatsapp:
			UILApplication.trackerEvent("UX", "click", "share on whatsapp", "smiley result");

			// Picture to bitmap
		    ImageView picture = (ImageView) findViewById(111111);
		    Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();

		    // Only this share needs the shown bitmap in the media store. Each bitmap is copied there
		    // once, and the copy's content URI is shared to WhatsApp below.
		    if (bitmap != sharedBitmap) {
		    	sharedPath = MediaStore.Images.Media.insertImage(getContentResolver(),
		    			bitmap, "Image Description", null);
		    	sharedBitmap = bitmap;
		    }

			Uri uri = Uri.parse(sharedPath);

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// Limiting the intent to the WhatsApp package means that, when WhatsApp is missing,
			// startActivityForResult throws ActivityNotFoundException, which the catch below turns
			// into a toast.
			shareIntent.setPackage("com.whatsapp");
			shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.setType("image/*");
			
			// Lets the receiving app open the content URI without holding read access to the media
			// store itself.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			
			try {
				startActivityForResult(shareIntent, 1);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, getString(R.string.share_on_whatsapp_failed),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Any other view that routes its clicks here opens HistoryActivity.
		default: // older SmileyDay
			Intent intentExplicit = new Intent(this, HistoryActivity.class);
			startActivity(intentExplicit);
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public void initComponents() {
		LinearLayout linerLayoutHisNameAndGrade;
		LinearLayout.LayoutParams layoutParams;
		LinearLayout emptyLinerLayoutLeft;
		LinearLayout emptyLinerLayoutRight;
		LinearLayout.LayoutParams layoutParamsName;

		// Container from the XML layout; only the image row built below is added to it.
		LinearLayout subLineLayoutList1 = (LinearLayout) findViewById(R.id.LinearLayoutList1);
		Resources res = getResources();

		Log.w(getLocalClassName(), "Smiley day: ");

		// date
		TextView date = new TextView(this);
		date.setText(resultDate);

		date.setBackgroundColor(Color.WHITE);
		date.setTextSize(20);
		date.setTypeface(typeFace1);
		date.setTextColor(res.getColor(R.color.blue));
		date.setPadding(30, 30, 0, 0);
		layoutParamsName = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f);
		date.setLayoutParams(layoutParamsName);

		// Image
		ImageView myImage = new ImageView(this);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, 1f);
		layoutParams.gravity = Gravity.CENTER;
		myImage.setLayoutParams(layoutParams);
		myImage.setMaxHeight(800);
		myImage.setMaxWidth(800);
		// Fixed id so that onClick can find this dynamically created view again.
		myImage.setId(111111);
		
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so an 800 x 800 bitmap
		// takes 1,280,000 bytes instead of 2,560,000. EXACTLY lets the loader decode the image
		// down to the target view size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.icon_alien)
				.build();

		// Turns percent escapes back into characters, so "a%20b.jpg" becomes "a b.jpg", and a null
		// extra stays null.
		String decodedUri = Uri.decode(resultPicture);
		// The load runs asynchronously, so the call returns at once and the placeholder is shown
		// until the bitmap arrives.
		ImageLoader.getInstance().displayImage(decodedUri, myImage, options);

		// Smiely info
		TextView info = new TextView(this);
		info.setText(res.getString(R.string.your_smiley_day_info));
		info.setBackgroundColor(Color.WHITE);
		info.setTextSize(20);
		info.setTypeface(typeFace1);
		info.setTextColor(res.getColor(R.color.blue));
		info.setPadding(30, 0, 0, 30);
		
		// Empty line - start
		emptyLinerLayoutLeft = new LinearLayout(this);
		emptyLinerLayoutLeft.setOrientation(LinearLayout.VERTICAL);
		emptyLinerLayoutLeft.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 30, 1f));
		emptyLinerLayoutRight = new LinearLayout(this);
		emptyLinerLayoutRight.setOrientation(LinearLayout.VERTICAL);
		emptyLinerLayoutRight.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 30, 1f));
		
		// His name and smile grade
		linerLayoutHisNameAndGrade = new LinearLayout(this);
		linerLayoutHisNameAndGrade.setOrientation(LinearLayout.VERTICAL);
		linerLayoutHisNameAndGrade.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 800, 1f));

		// Image row
		LinearLayout linearLayoutHis = new LinearLayout(this);
		linearLayoutHis.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutHis.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));
		linearLayoutHis.setBackgroundColor(Color.WHITE);

		linearLayoutHis.addView(myImage);

		// Only the image row is added to the screen.
		subLineLayoutList1.addView(linearLayoutHis);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(getLocalClassName(), "onStart");

		// Reading the count on every start refreshes the display and the timer whenever the user
		// comes back to this screen.
		validationNumGames();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The next onStart starts a new timer, so this one stops here.
		if (timerCount != null) {
			timerCount.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the helper behind the data source opened in onCreate, before the activity itself
		// is torn down.
		datasource.close();
		super.onDestroy();
	}

	public void validationNumGames() {
		SmileySharedPreferences settings = getSmileySharedPreferences();

		long numGames = settings.getNumGames();
		Log.i(getLocalClassName(), "Number of games: " + numGames);
		textViewNumGames.setText(String.valueOf(numGames));

		// if there no more games left show the timer
		if (numGames <= 0) {
			LinearLayout buttonsLayoutLinearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
			buttonsLayoutLinearLayout2.setVisibility(View.GONE);
			textViewCountDown.setVisibility(View.VISIBLE);
			textViewShareInfo.setVisibility(View.VISIBLE);
			Log.i(getLocalClassName(), "Start to initial timer");
			// Counts down from now for the milliseconds Utils reports until the end of the day,
			// with a tick every 1000 ms.
			timerCount = new MyCount(Utils.getMilisecondsToEndDay(), 1000);
			timerCount.start();
			Log.i(getLocalClassName(), "End to initial timer");
		}
	}

	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Log.i(getLocalClassName(), "onFinish");
			
		}

		@SuppressLint("DefaultLocale")
		@Override
		public void onTick(long millisUntilFinished) {
			textViewCountDown
					.setText(" "
							+ String.format(
									"%02d:%02d:%02d",
									TimeUnit.MILLISECONDS
											.toHours(millisUntilFinished),
									TimeUnit.MILLISECONDS
											.toMinutes(millisUntilFinished)
											- TimeUnit.HOURS
													.toMinutes(TimeUnit.MILLISECONDS
															.toHours(millisUntilFinished)),
									TimeUnit.MILLISECONDS
											.toSeconds(millisUntilFinished)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes(millisUntilFinished))));
		}
	}
}
