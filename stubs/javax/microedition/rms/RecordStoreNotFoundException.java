package javax.microedition.rms;

/** Stand-in for the device's MIDP bridge: no record store has the name asked for. */
public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
