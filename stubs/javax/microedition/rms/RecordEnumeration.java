package javax.microedition.rms;

/** Stand-in for the device's MIDP bridge: the record ids of a store, in rising order. */
public class RecordEnumeration {
	private final int[] ids;
	private int next;

	RecordEnumeration(int[] ids) {
		this.ids = ids;
	}

	public int nextRecordId() throws RecordStoreException {
		if (next >= ids.length) {
			// MIDP throws InvalidRecordIDException here.
			throw new RecordStoreException("no more records");
		}
		return ids[next++];
	}
}
