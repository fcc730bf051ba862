package javax.microedition.midlet;

import inlogic.android.app.InlogicMidletActivity;

/**
 * Stand-in for the device's MIDP bridge: the MIDlet that the launcher activity runs. Its
 * descriptor attributes (MIDlet-Name, MIDlet-Version) are meta-data of the app's manifest, and
 * "locale" is the device's locale, such as "en-US".
 */
public abstract class MIDlet {
	/** The running MIDlet. */
	public static MIDlet DEFAULT_MIDLET;

	protected MIDlet() {
		DEFAULT_MIDLET = this;
	}

	/**
	 * Public and without MIDletStateChangeException here, unlike MIDP's protected startApp.
	 */
	public abstract void startApp();

	public abstract void destroyApp(boolean unconditional);

	public String getAppProperty(String key) {
		InlogicMidletActivity activity = InlogicMidletActivity.DEFAULT_ACTIVITY;
		if ("locale".equals(key)) {
			return activity.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
		}
		return activity.getMetaData(key);
	}

	/** Tells the bridge that the MIDlet has ended: the activity finishes. */
	public final void notifyDestroyed() {
		InlogicMidletActivity.DEFAULT_ACTIVITY.finish();
	}
}
