/*
 * Encodes and decodes store content for RMSConnect. load reads it, save writes the current state,
 * and setDefault writes the initial record that create stores.
 */
package sk.minotra.poker.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RMSHandler {

	public void load(DataInputStream dis, String rmsName) throws IOException;

	public void save(DataOutputStream out, String rmsName) throws IOException;

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}
