/*
 * Shows the about screen: it binds ten note text views from the layout and gives each the Ubuntu
 * regular font.
 */
package com.landaria.tokenbalancetracker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    TextView note1, note2, note3, note4, note5, note6, note7, note8, note9, note10;
    Typeface regularFont;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        note1 = findViewById(R.id.note_1);
        note2 = findViewById(R.id.note_2);
        note3 = findViewById(R.id.note_3);
        note4 = findViewById(R.id.note_4);
        note5 = findViewById(R.id.note_5);
        note6 = findViewById(R.id.note_6);
        note7 = findViewById(R.id.note_7);
        note8 = findViewById(R.id.note_8);
        note9 = findViewById(R.id.note_9);
        note10 = findViewById(R.id.note_10);


        // The font is loaded from the app's assets once and the same Typeface object is shared by
        // all ten notes.
        regularFont = Typeface.createFromAsset(getAssets(), "Ubuntu-Regular.ttf");

        note1.setTypeface(regularFont);
        note2.setTypeface(regularFont);
        note3.setTypeface(regularFont);
        note4.setTypeface(regularFont);
        note5.setTypeface(regularFont);
        note6.setTypeface(regularFont);
        note7.setTypeface(regularFont);
        note8.setTypeface(regularFont);
        note9.setTypeface(regularFont);
        note10.setTypeface(regularFont);


    }
}
