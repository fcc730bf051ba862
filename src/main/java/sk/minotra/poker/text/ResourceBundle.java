/*
 * Looks up text by numeric id in a binary resource file and caches each value it finds in memory.
 * The file holds an int count followed by that many id and value pairs in modified UTF-8. Each
 * uncached lookup reopens the file and scans it from the start.
 */
package sk.minotra.poker.text;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class ResourceBundle {

	private String filename = null;
	private Hashtable<String, String> hashedStrings = null;
	private MIDlet midlet = null;

	public ResourceBundle(MIDlet midlet, String filename) {
		this.filename = filename;
		this.midlet = midlet;
		hashedStrings = new Hashtable<String, String>();
	}

	public String getHashedString(int id) {
		String strId = String.valueOf(id);
		String value;

		// Ids are converted to strings to key the cache, and a cache hit avoids reading the
		// resource again.
		if (hashedStrings.containsKey(strId)) {
			value = hashedStrings.get(strId);
		} else {
			value = getString(strId);
			hashedStrings.put(strId, value);
		}

		return value;
	}

	public String getString(String id) {
		InputStream is = null;
		// The filename is appended directly after "/assets" with no separator added, forming the
		// resource path.
		try {
			is = midlet.getClass().getResourceAsStream("/assets" + filename);
			DataInputStream dis = new DataInputStream(is);

			int limit = dis.readInt();
			for (; limit > 0; limit--) {
				String readId = dis.readUTF();
				String readValue = dis.readUTF();
				if (readId.equals(id)) {
					// Surrounding whitespace is trimmed from the stored value, and the first
					// matching id wins.
					return readValue.trim();
				}
			}
		} catch (Throwable t) {
			System.out.println(Thread.currentThread()
					+ ": ResourceBundle.getString() - EXCEPTION: "
					+ t.getMessage());
			t.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		// Reached when the id is absent or reading failed.
		return null;
	}
}
