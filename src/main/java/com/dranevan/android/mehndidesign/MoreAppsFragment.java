/*
 * Shows a tappable text that opens the developer's Play Store page through
 * IntentHelper.openPlayStore. It also opens that page automatically the first time the fragment is
 * created. The flag written in onSaveInstanceState makes a recreated fragment see saved state,
 * which stops the automatic open from repeating after a rotation.
 */
package com.dranevan.android.mehndidesign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * More apps: opens the developer's page in the Play Store, as "Try app" in the drawer does, once
 * when the screen is created. Its text opens the page again.
 */
public class MoreAppsFragment extends Fragment {
    private static final String DEVELOPER_ID = "exampledeveloper";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh fragment has null state; a recreated one gets the bundle holding
        // storeOpened, so the store page is not opened twice.
        if (savedInstanceState == null)
            IntentHelper.openPlayStore(getContext(), "developerPage", DEVELOPER_ID, "");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The support library hands a recreated fragment a null state when it saved nothing.
        outState.putBoolean("storeOpened", true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setText("More apps from the developer on Google Play.\n\nTap to open.");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.openPlayStore(getContext(), "developerPage", DEVELOPER_ID, "");
            }
        });
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared toolbar title each time this screen comes back.
        ActivityMain.titleToolbar.setText("More Apps");
    }

}
