package javax.microedition.rms;

/** Stand-in for the device's MIDP bridge: a record store failed. */
public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
