package inlogic.android.app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.os.Bundle;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the device's MIDP bridge: the activity Android starts. It creates the MIDlet that
 * the manifest's "MIDlet-1" meta-data names ("name, icon, class", as MIDP's MIDlet-1 attribute),
 * starts it, tells the shown canvas when the app is hidden and shown again, and destroys the
 * MIDlet when the activity ends.
 */
public class InlogicMidletActivity extends Activity {
	/** The running activity. */
	public static InlogicMidletActivity DEFAULT_ACTIVITY;

	/** Whether the keyguard was up when the app was last shown. */
	public boolean bScreenLocked;

	private MIDlet midlet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		String midlet1 = getMetaData("MIDlet-1");
		try {
			midlet = (MIDlet) Class.forName(midlet1.substring(midlet1.lastIndexOf(',') + 1).trim())
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the MIDlet " + midlet1, e);
		}
		midlet.startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameCanvas canvas = Display.getDisplay(midlet).getCurrent();
		if (canvas != null) {
			canvas.hideNotify();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		show();
	}

	/** The keyguard going away shows an app that was resumed behind it. */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && bScreenLocked) {
			show();
		}
	}

	private void show() {
		bScreenLocked = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked();
		GameCanvas canvas = Display.getDisplay(midlet).getCurrent();
		if (canvas != null) {
			canvas.showNotify();
		}
	}

	@Override
	protected void onDestroy() {
		midlet.destroyApp(true);
		super.onDestroy();
	}

	/** A meta-data value of the app's manifest, or null. */
	public String getMetaData(String key) {
		try {
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
