/*
 * Lists every saved smiley from the database as a tappable row, or shows a "no data" text and a
 * rate button when none exist. onCreate wires the button, starts Pollfish and loads the shared
 * typeface before building rows, because each row's text views read that typeface. The data source
 * is opened in onCreate and stays open until onDestroy, since onClick queries it again to load the
 * tapped smiley. Each row's view id is set to its smiley's database id, and onClick turns that id
 * back into a smiley and opens SmileyResaultActivity with its picture and date.
 */
package com.meltador.smileyday;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.main.PollFish;
import com.meltador.smileyday.Base.Smiley;
import com.meltador.smileyday.DAO.DatesDataSource;

import java.util.List;

public class HistoryActivity extends BaseActivity implements PollfishSurveyNotAvailableListener {
    /**
     * Opened in onCreate, used again by onClick lookups, closed in onDestroy.
     */
    private DatesDataSource datasource;
    /**
     * Set by addFonts and reused for every row's text, so addFonts must run before rows are built.
     */
    private Typeface typeFace1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because every findViewById below depends on it.
        setContentViewBase(R.layout.dates_history,savedInstanceState);

        addListenerOnButton();
        initPollfish();
        this.addFonts();

        // Kept in a field rather than a local variable so clicks can fetch a smiley after onCreate
        // returns.
        datasource = new DatesDataSource(this);
        datasource.open();

        List<Smiley> values = datasource.getAllSmiley();

        LinearLayout subLineLayoutList1 = (LinearLayout)findViewById(R.id.LinearLayoutList1);
        TextView noDataHistoryText = (TextView)findViewById(R.id.noDataHisId);
        Button rateDateSubmit = (Button)findViewById(R.id.rateDateFromHis);
        Resources res = getResources();

        // With an empty list only the hint text and the button to rate a day are shown, and no
        // rows are built.
        if (values.size()==0 ) {
            // There are no smileys saved in the DB table
            rateDateSubmit.setVisibility(View.VISIBLE);
            noDataHistoryText.setVisibility(View.VISIBLE);

            noDataHistoryText.setTypeface(typeFace1);
            noDataHistoryText.setPadding(30, 30, 0, 60);

        } else {
            // Both views are hidden whenever at least one smiley exists, so the list starts right
            // under the title.
            noDataHistoryText.setVisibility(View.GONE);
            rateDateSubmit.setVisibility(View.GONE);
            Log.w(this.getLocalClassName(), "History smiley list: ");


             for (int i=0;i<values.size();i++) {

                Log.w(this.getLocalClassName(),"Smiley "+i+" :");
                Log.w(this.getLocalClassName(), values.get(i).toString());

                // Date label takes weight 1 inside the vertical text column, below the info line.
                TextView date = new TextView(this);
                date.setText(values.get(i).getDate());
                date.setBackgroundColor(Color.WHITE);
                date.setTextSize(20);
                date.setTypeface (typeFace1);
                date.setTextColor(res.getColor(R.color.blueInfo));
                date.setPadding(10, 0, 0, 0);

                LinearLayout.LayoutParams layoutParamsName =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                date.setLayoutParams(layoutParamsName);

                // The stored picture string is URI-encoded, so it is decoded before the loader
                // receives it.
                String imageUri = values.get(i).getPicture();

                ImageView myImage = new ImageView(this);
                // Fixed 350x250 pixel thumbnail, matching the 250 pixel row height set below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(350,250);
                layoutParams.gravity = Gravity.LEFT;
                myImage.setLayoutParams(layoutParams);
                myImage.setPadding(10, 0, 0, 0);
                myImage.setMaxHeight(250);
                myImage.setMaxWidth(350);

                // Images are cached in memory and on disk and decoded as RGB_565, which uses 2
                // bytes per pixel instead of 4. EXACTLY scales them to the view size, and the
                // alien icon shows while loading.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageOnLoading(R.drawable.icon_alien)
                        .build();

                String decodedUri = Uri.decode(imageUri);
                // Loading runs asynchronously, so the row is added right away and the image fills
                // in later.
                ImageLoader.getInstance().displayImage(decodedUri, myImage,options);

                TextView info = new TextView(this);
                info.setText(res.getString(R.string.your_smiley_day_info));
                info.setBackgroundColor(Color.WHITE);
                info.setTextSize(20);
                info.setTypeface (typeFace1);
                info.setTextColor(res.getColor(R.color.blueInfo));
                info.setPadding (30,0,0,30);

                LinearLayout emptyLinerLayoutLeft = new LinearLayout(this);
                emptyLinerLayoutLeft.setOrientation (LinearLayout.VERTICAL);
                // Spacer layouts like this one are built for each row.
                emptyLinerLayoutLeft.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30, 1.0f));

                LinearLayout emptyLinerLayoutRight = new LinearLayout(this);
                emptyLinerLayoutRight.setOrientation (LinearLayout.VERTICAL);
                emptyLinerLayoutRight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30, 1.0f));


                // This 25 pixel spacer goes after each row, so for n smileys the list holds 2n
                // children.
                LinearLayout emptyLinerLayoutBelow = new LinearLayout(this);
                emptyLinerLayoutBelow.setOrientation (LinearLayout.HORIZONTAL);
                emptyLinerLayoutBelow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25, 1.0f));

                LinearLayout linearLayoutHisNameAndGrade = new LinearLayout(this);
                linearLayoutHisNameAndGrade.setOrientation(LinearLayout.VERTICAL);
                linearLayoutHisNameAndGrade.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250, 1.0f));

                LinearLayout linearLayoutHis = new LinearLayout(this);
                // The long database id is cast to int and used as the view id, which onClick's
                // default branch relies on to find the smiley again.
                linearLayoutHis.setId((int)values.get(i).getId());
                linearLayoutHis.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutHis.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250, 1.0f));
                linearLayoutHis.setBackgroundColor(Color.WHITE);
                // Row layout: the thumbnail sits on the left, and a vertical column with the info
                // text above the date sits on the right.
                linearLayoutHis.addView(myImage);
                linearLayoutHisNameAndGrade.addView(info);
                linearLayoutHisNameAndGrade.addView(date);

                linearLayoutHis.addView(linearLayoutHisNameAndGrade);

                // The activity handles row clicks itself, and rows fall into onClick's default
                // branch.
                linearLayoutHis.setOnClickListener(this);
                subLineLayoutList1.addView(linearLayoutHis);
                 subLineLayoutList1.addView(emptyLinerLayoutBelow);

             }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.first_level, menu);
        return true;
    }

    public void addListenerOnButton() {
         Button rateDateSubmit = (Button) findViewById(R.id.rateDateFromHis);

        rateDateSubmit.setOnClickListener(this);

    }

    /**************** Handle clicks *************/
    @Override
    public void onClick(View v) {
        // The base class sees every click first, then this switch handles ids specific to this
        // screen.
        super.onClick(v);
        int vId = v.getId();
        switch (vId) {
            // This button is visible only when the history is empty, and it leads to rating a day.
            case R.id.rateDateFromHis:

                Intent intentExplicitStartDefault = new Intent(HistoryActivity.this, FirstActivity.class);
                startActivity(intentExplicitStartDefault);
                break;
            default:
                // History rows use the smiley's database id as their view id
                Log.w(this.getLocalClassName(),"Get id of smiley, id: "+vId);
                // A second database read by id, so the result shows the current stored values for
                // that row.
                Smiley smiley = datasource.getSmileyById(vId);
                Intent intentExplicit = new Intent(HistoryActivity.this, SmileyResaultActivity.class);
                intentExplicit.putExtra("picture", smiley.getPicture());
                intentExplicit.putExtra("date", smiley.getDate());

                startActivity(intentExplicit);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, which matches the open in onCreate.
        datasource.close();
        super.onDestroy();
    }

    public void addFonts() {
        Log.w(this.getLocalClassName(),"add fonts");
        // The asset path comes from a string resource, so every screen using font_file gets the
        // same font.
        typeFace1 = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font_file));

        TextView textViewTitle = (TextView)findViewById(R.id.textViewTitle);
        Button rateDateSubmit = (Button)findViewById(R.id.rateDateFromHis);

        textViewTitle.setTypeface(typeFace1);
        rateDateSubmit.setTypeface(typeFace1);
    }

    public void initPollfish (){
        try {
            Log.w(this.getLocalClassName(),"start pollfish");

            int xFactor = 5;
            String apiKey = "YOUR_POLLFISH_API_KEY";
        // Shows the survey widget at the bottom left with indent factor 5.
        PollFish.customInit(this,apiKey,
            Position.BOTTOM_LEFT, xFactor);

        Log.w(this.getLocalClassName(),"end pollfish");
        } catch(Exception e) {
            Log.d("main", "cant open pollfish",e);
        }
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d("Pollfish", "Survey not available!");
        UILApplication.trackerEvent("UX","click", "pollfish survey not available","history");

    }
}
