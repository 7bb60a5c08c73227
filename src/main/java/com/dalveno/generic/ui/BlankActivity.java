package com.dalveno.generic.ui;

import android.app.Activity;

/**
 * The blank screen the app brings up when GPS is switched off.
 */
public class BlankActivity extends Activity {
}
