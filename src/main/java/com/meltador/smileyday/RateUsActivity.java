/*
 * Collects a star rating and acts on it when the submit button is pressed. A rating of 4 or more
 * opens a dialog offering the app's market page, and any lower rating shows a thank-you toast.
 * Every path ends with finish(), including the dialog's "go" and "no thanks" buttons. The
 * lifecycle overrides only call their super methods, and onBackPressed only logs before the
 * default back behavior runs.
 */
package com.meltador.smileyday;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class RateUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewBase(R.layout.rate_us,savedInstanceState);
        addFonts();

        // Final so the anonymous click listener can read the rating when the button is pressed.
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // Tint the filled stars
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layer 2 is tinted with a fixed colour, which requires the progress drawable to be a
        // LayerDrawable with at least three layers.
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FFA800"), PorterDuff.Mode.SRC_ATOP);
        Button submitButton = (Button)findViewById(R.id.rate_us_google_play);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float rating = ratingBar.getRating();
                // Half stars count, so 4.0 or 4.5 opens the dialog while 3.5 goes to the toast
                // branch.
                if (rating >= 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RateUsActivity.this);
                    builder.setTitle(RateUsActivity.this.getString(R.string.thank_you));
                    builder.setMessage(RateUsActivity.this.getString(R.string.rate_us_info));
                    builder.setPositiveButton(RateUsActivity.this.getString(R.string.go), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The market: URI builds a store details link for this app's own
                            // package name.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(RateUsActivity.this.getApplicationContext(),
                                        RateUsActivity.this.getString(R.string.rate_us_failed), Toast.LENGTH_LONG).show();
                            }
                            // The activity finishes whether or not the store opened.
                            RateUsActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton(RateUsActivity.this.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RateUsActivity.this.finish();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // The toast uses the application context, so it stays visible after finish()
                    // closes this activity.
                    Toast.makeText(
                            RateUsActivity.this.getApplicationContext(),
                            RateUsActivity.this.getString(R.string.thank_you_for_your_rating), Toast.LENGTH_LONG
                    ).show();
                    RateUsActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class, so a configuration change gets the default handling.
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.rate_us, menu);
        return true;

   }

    @Override
    protected void onStart() {
        super.onStart();
   }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
         // Logs the back press and then falls through to the default back handling.
         Log.w(this.getLocalClassName(), "event 'onBackPressed' on FirstActivity");
        super.onBackPressed();

   }


    public void addFonts() {

        Log.w(this.getLocalClassName(),"add fonts");
        Typeface typeFace1 = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font_file));

        TextView rateUsTitle = (TextView)findViewById(R.id.textViewTitle);
        TextView rateUsInfo = (TextView)findViewById(R.id.textViewInfo);
        // The submit button is looked up as a TextView, which works because Button extends
        // TextView.
        TextView rateUsGooglePlay = (TextView)findViewById(R.id.rate_us_google_play);


        rateUsTitle.setTypeface(typeFace1);
        rateUsInfo.setTypeface(typeFace1);
        rateUsGooglePlay.setTypeface(typeFace1);

    }
}
