package sk.minotra.poker.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Serialises one named store; save and setDefault must write the layout that load reads.
 */
public interface RMSHandler {

	public void load(DataInputStream dis, String nmaVectora) throws IOException;

	public void save(DataOutputStream out, String nmaVectora) throws IOException;

	public void setDefault(DataOutputStream dos, String nmaVectora) throws IOException;
}
