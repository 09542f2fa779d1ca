/*
 * Finishes at once on creation, serving as an empty target for starting a fresh task.
 */
package com.tallavik.android.ui.content_provider;

import android.app.Activity;
import android.os.Bundle;

public class DoNothingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
