/*
 * Main screen whose menu button opens PreferencesActivity, clearing any activities stacked above
 * an existing instance of it.
 */
package com.tortatra.notable.pro;

import android.content.Intent;
import android.view.View;

import com.tortatra.notable.library.PreferencesActivity;

public class MainActivity extends com.tortatra.notable.library.MainActivity_{
    @Override
    public void menuBtn(View view){
        Intent intent = new Intent(this, PreferencesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
