/*
 * Acts as the home screen, where four buttons lead to rating a day, the history list, sharing the
 * app or the rate-us screen. onCreate sets the layout through the base class and then calls init,
 * which registers this activity as the click listener for all four buttons. It then applies fonts
 * and shows the StartApp splash ad. onClick gives each click to the base class first and then
 * switches on the view id. Both rateDate and any unknown id open FirstActivity.
 */
package com.meltador.smileyday;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

public class MainActivity extends BaseActivity{
    /**
     * The four button fields are filled by addListenerOnButton and are only read there.
     */
    private Button rateDateSubmit;
    private Button rateDateHistorySubmit;
    private Button shareAppSubmit;
    private Button rateUsSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewBase(R.layout.activity_main,savedInstanceState);

        // init needs the layout already set, because its helpers look views up by id.
        init(savedInstanceState);

    }

    public void init(Bundle savedInstanceState) {

        addListenerOnButton();
        this.addFonts();

        // The saved state is passed through so the splash can take it into account on recreation.
        // The sky theme, alien logo and app name are shown.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setLogo(R.drawable.icon_alien)
                        .setAppName(getResources().getString(R.string.app_name)));
     }

    public void addListenerOnButton() {
        rateDateSubmit = (Button)findViewById(R.id.rateDate);
        rateDateHistorySubmit = (Button)findViewById(R.id.rateDateHistory);
        shareAppSubmit = (Button)findViewById(R.id.shareAppButton);
        rateUsSubmit =(Button)findViewById(R.id.rateUsButton);

        rateDateSubmit.setOnClickListener(this);
        rateDateHistorySubmit.setOnClickListener(this);
        shareAppSubmit.setOnClickListener(this);
        rateUsSubmit.setOnClickListener(this);

      }

    /**************** Handle clicks *************/
    @Override
    public void onClick(View v) {
        // The base class handles the click before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rateDate:

            Intent intentExplicitStart = new Intent(MainActivity.this, FirstActivity.class);
            startActivity(intentExplicitStart);
                break;
            case R.id.rateDateHistory:

                Intent intentExplicit = new Intent(MainActivity.this, HistoryActivity.class);
                startActivity(intentExplicit);
                break;
            case R.id.shareAppButton:
                // Sharing stays on this screen rather than starting another activity.
                shareApp();
                break;
            case R.id.rateUsButton:
                Intent intentExplicitRateUs = new Intent(MainActivity.this, RateUsActivity.class);
                startActivity(intentExplicitRateUs);
                break;
            // Any id not matched above also starts FirstActivity, the same as the rate-day button.
            default:
                Intent intentExplicitStartDefault = new Intent(MainActivity.this, FirstActivity.class);
                startActivity(intentExplicitStartDefault);
        }
    }

   public void addFonts() {
        Log.w(this.getLocalClassName(),"add fonts");
        Resources res = getResources();
        // The title uses its own fixed asset font, while the buttons use the shared font from the
        // font_file resource.
        Typeface typeFaceTitle = Typeface.createFromAsset(getAssets(),"fonts/belligerent.ttf");
        Typeface typeFace1 = Typeface.createFromAsset(getAssets(),res.getString(R.string.font_file));

        Button rateUs = (Button)findViewById(R.id.rateUsButton);
        Button shareApp = (Button)findViewById(R.id.shareAppButton);
        Button startRateDate = (Button)findViewById(R.id.rateDate);
        Button history = (Button)findViewById(R.id.rateDateHistory);
        TextView textViewTitle = (TextView)findViewById(R.id.textViewTitle);

        rateUs.setTypeface(typeFace1);
        shareApp.setTypeface(typeFace1);
        startRateDate.setTypeface(typeFace1);
        history.setTypeface(typeFace1);
        textViewTitle.setTypeface(typeFaceTitle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

}
