/*
 * Keeps one setting, whether sounds are on, in a static field and stores it in the RMS_SETTINGS
 * record through the RMSHandler callbacks. The record uses the same marker scheme as the scores:
 * save writes 1 and the flag, while setDefault writes only 0. The static load and save methods
 * open the connection, create the record if it is missing, run the operation and free the
 * connection.
 */
package sk.minotra.poker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.poker.rms.RMSHandler;

public class Settings implements RMSHandler {

	public static boolean soundsOn = true;
	
	public void load(DataInputStream dis, String rms) throws IOException {
		// A marker other than 1, such as the 0 written by setDefault, means there is no stored
		// value, so sounds fall back to on.
		int pom = dis.readInt();
		if (pom == 1) {
			soundsOn = dis.readBoolean();
		} else {
			soundsOn = true;
		}
	}

	public void save(DataOutputStream dos, String rms) throws IOException {
		dos.writeInt(1);
		dos.writeBoolean(soundsOn);
	}

	public void setDefault(DataOutputStream dos, String rms) throws IOException {
		dos.writeInt(0);
	}

	public static void load() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SETTINGS);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].load();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_SETTINGS);
	}

	public static void save() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SETTINGS);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_SETTINGS].save();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_SETTINGS);
	}
}
