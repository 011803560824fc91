/*
 * Opens the main screen and always finishes itself, even if starting it fails, so this screen is
 * never left on the back stack.
 */
package com.dranevan.android.mehndidesign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent mainIntent = new Intent(this, ActivityMain.class);
            startActivity(mainIntent);
        } catch (Error | Exception e) {
        } finally {
            finish();
        }
    }

}
