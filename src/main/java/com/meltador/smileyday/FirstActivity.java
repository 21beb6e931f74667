/*
 * Screen where the user picks a gallery picture, types a comment and saves the day. onCreate opens
 * the data source and, when no games are left, goes straight to the result screen with the newest
 * saved smiley; otherwise the picked URI waits in selectedImageUri until saveSmiley writes a row,
 * takes one game and hands the picture and date to SmileyResaultActivity.
 */
package com.meltador.smileyday;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltador.smileyday.Base.Smiley;
import com.meltador.smileyday.Base.SmileySharedPreferences;
import com.meltador.smileyday.DAO.DatesDataSource;

/**
 * Saves today's picture and comment, takes one game and opens the result screen.
 */
public class FirstActivity extends BaseActivity {

    /**
     * Request code that ties the gallery pick to its result in onActivityResult.
     */
    private static final int PICK_PICTURE = 1;

    private DatesDataSource datasource;
    /**
     * Null until a pick returns RESULT_OK; saveSmiley refuses to save while it is null.
     */
    private Uri selectedImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewBase(R.layout.first_level, savedInstanceState);

        datasource = new DatesDataSource(this);
        // Opened before the games check because showResult needs getLastSmiley; onDestroy closes
        // it on both paths.
        datasource.open();

        // With no games left, the result screen shows the last smiley and its countdown.
        if (getSmileySharedPreferences().getNumGames() <= 0) {
            showResult(datasource.getLastSmiley());
            // Returning skips the listeners and fonts, since finish has already been called.
            return;
        }

        addListenerOnButton();
        addFonts();
    }

    public void addListenerOnButton() {
        findViewById(R.id.pickPicture).setOnClickListener(this);
        findViewById(R.id.saveSmiley).setOnClickListener(this);
    }

    public void addFonts() {
        Log.w(getLocalClassName(), "add fonts");
        Typeface typeFace1 = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_file));

        ((TextView) findViewById(R.id.textViewTitle)).setTypeface(typeFace1);
        ((Button) findViewById(R.id.pickPicture)).setTypeface(typeFace1);
        ((EditText) findViewById(R.id.editTextComment)).setTypeface(typeFace1);
        ((Button) findViewById(R.id.saveSmiley)).setTypeface(typeFace1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first_level, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        // super logs the click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pickPicture:
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, PICK_PICTURE);
                break;
            case R.id.saveSmiley:
                saveSmiley();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier picture in place.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK) {
            selectedImageUri = data.getData();
            ImageLoader.getInstance().displayImage(selectedImageUri.toString(),
                    (ImageView) findViewById(R.id.imageViewPicture));
        }
    }

    public void saveSmiley() {
        if (selectedImageUri == null) {
            Toast.makeText(this, getString(R.string.pick_picture_first), Toast.LENGTH_SHORT).show();
            return;
        }
        String comment = ((EditText) findViewById(R.id.editTextComment)).getText().toString();
        // Saved with today's date in dd/MM/yyyy form; the returned Smiley carries the new id.
        Smiley smiley = datasource.createSmiley(comment, getTodayDate(), selectedImageUri.toString());

        // Read again instead of reusing onCreate's value, so if the day changed in between the
        // count first resets to 3 and then drops to 2; on the same day 3 simply becomes 2.
        SmileySharedPreferences settings = getSmileySharedPreferences();
        settings.setNumGames(settings.getNumGames() - 1);
        saveSmileySharedPreferences(settings);

        showResult(smiley);
    }

    @Override
    protected void onDestroy() {
        datasource.close();
        super.onDestroy();
    }

    private void showResult(Smiley smiley) {
        Intent intentExplicit = new Intent(this, SmileyResaultActivity.class);
        intentExplicit.putExtra("picture", smiley.getPicture());
        intentExplicit.putExtra("date", smiley.getDate());
        startActivity(intentExplicit);
        // finish removes this screen, so Back from the result does not return to it.
        finish();
    }
}
