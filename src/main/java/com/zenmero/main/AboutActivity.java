/*
 * Shows a fixed about screen by inflating the about layout when the activity is created.
 */
package com.zenmero.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, opened from the options menus: shows the texts of R.layout.about.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
