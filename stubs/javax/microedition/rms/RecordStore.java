/*
 * Holds records in a sorted map and rewrites the whole file on each add or set: next id, count,
 * then id, length and bytes per record.
 */
package javax.microedition.rms;

import inlogic.android.app.InlogicMidletActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * Stand-in for the device's MIDP bridge: a record store kept as one file in the app's files
 * directory, so that it outlives the app. Record ids start at 1 and are never reused.
 */
public class RecordStore {
	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		return new File(InlogicMidletActivity.DEFAULT_ACTIVITY.getFilesDir(), "rms_" + name);
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws RecordStoreException {
		RecordStore store = new RecordStore(fileOf(name));
		if (store.file.exists()) {
			store.read();
		} else if (createIfNecessary) {
			store.write();
		} else {
			throw new RecordStoreNotFoundException(name);
		}
		return store;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		File file = fileOf(name);
		if (!file.exists()) {
			throw new RecordStoreNotFoundException(name);
		}
		if (!file.delete()) {
			throw new RecordStoreException("cannot delete " + name);
		}
	}

	/**
	 * Empty in this stub, so the store stays usable after closing, unlike MIDP, which then throws
	 * RecordStoreNotOpenException.
	 */
	public void closeRecordStore() {
	}

	/** Filter and comparator are not supported: callers pass null. */
	public RecordEnumeration enumerateRecords(Object filter, Object comparator, boolean keepUpdated) {
		int[] ids = new int[records.size()];
		int i = 0;
		for (int id : records.keySet()) {
			ids[i++] = id;
		}
		return new RecordEnumeration(ids);
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int length) throws RecordStoreException {
		int id = nextId++;
		records.put(id, Arrays.copyOfRange(data, offset, offset + length));
		write();
		return id;
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = records.get(recordId);
		if (data == null) {
			// MIDP throws InvalidRecordIDException here; this stub throws the base exception.
			throw new RecordStoreException("no record " + recordId);
		}
		return data.clone();
	}

	public void setRecord(int recordId, byte[] data, int offset, int length)
			throws RecordStoreException {
		getRecord(recordId);
		records.put(recordId, Arrays.copyOfRange(data, offset, offset + length));
		write();
	}

	private void read() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			nextId = in.readInt();
			for (int count = in.readInt(); count > 0; count--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (int id : records.keySet()) {
				byte[] data = records.get(id);
				out.writeInt(id);
				out.writeInt(data.length);
				out.write(data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
