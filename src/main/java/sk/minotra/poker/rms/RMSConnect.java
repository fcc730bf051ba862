/*
 * Stores a single record in a named record store, using an RMSHandler to write fields to data
 * streams and read them back. create deletes the store and writes the handler's defaults as its
 * first record. save and load use an enumeration to find that record, then overwrite it or decode
 * it. delete and isExist work on the store by name only. Errors are printed and swallowed, so save
 * and create give the caller no sign of failure.
 */
package sk.minotra.poker.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RMSConnect {
	/**
	 * Id of the record last located or added. It is -1 until save, load or create sets it.
	 */
	private int rmsId;
	private String rmsName;
	private RMSHandler handler;

	public RMSConnect(String rmsName, RMSHandler handler) {
		this.rmsId = -1;
		this.rmsName = rmsName;
		this.handler = handler;
	}

	public void save() {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rmsName, true);
			RecordEnumeration renum = rs.enumerateRecords(null, null, false);
			// Takes the first record the enumeration yields. On an empty store this throws, the
			// catch below prints the error, and nothing is written.
			this.rmsId = renum.nextRecordId();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			handler.save(dos, rmsName);
			// setRecord replaces the bytes of the existing record instead of adding a new one, so
			// the store keeps a single record.
			rs.setRecord(this.rmsId, baos.toByteArray(), 0,
					baos.toByteArray().length);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, rs is null and the resulting exception is swallowed here,
				// like any other close error.
				rs.closeRecordStore();
			} catch (Throwable t) {
			}
		}
	}

	public boolean load() {
		RecordStore rs = null;
		try {
			// Opening with false makes a missing store fail here, so load returns false instead of
			// creating an empty store.
			rs = RecordStore.openRecordStore(rmsName, false);
			RecordEnumeration renum = rs.enumerateRecords(null, null, false);
			this.rmsId = renum.nextRecordId();
			byte[] buff = rs.getRecord(this.rmsId);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					buff));
			handler.load(dis, rmsName);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				rs.closeRecordStore();
			} catch (Throwable t) {
			}
		}
		return true;
	}

	public final void create() {
		try {
			// Deleting first leaves the store opened below empty, so the default record is always
			// added. The catch ignores the not-found case on first run.
			RecordStore.deleteRecordStore(rmsName);
		} catch (Exception e) {
		}

		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rmsName, true);
			if (rs.getNumRecords() == 0) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				handler.setDefault(dos, rmsName);
				this.rmsId = rs.addRecord(baos.toByteArray(), 0, baos
						.toByteArray().length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.closeRecordStore();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public boolean delete() {
		try {
			RecordStore.deleteRecordStore(rmsName);
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean isExist() {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(rmsName, false);
		} catch (RecordStoreNotFoundException ne) {
			// Only a not-found error reports absence. The next handler treats any other failure to
			// open as the store existing.
			return false;
		} catch (Exception e) {
			return true;
		} finally {
			try {
				rs.closeRecordStore();
			} catch (Throwable t) {
			}
		}
		return true;
	}
}
