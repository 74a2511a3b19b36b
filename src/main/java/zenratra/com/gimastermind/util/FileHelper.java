/*
 * Stores one game as a serialized DatiApplicazione in the private file dati.dat and reads it back.
 * getDati returns null until salvaDati has written that file once. The two body-file methods read
 * and write a whole text file as UTF-8 at the path they are given.
 */
package zenratra.com.gimastermind.util;

import android.content.Context;

import zenratra.com.gimastermind.type.DatiApplicazione;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileHelper {
	private static final String FILE_DATI = "dati.dat";

	/** The saved game, or null when none was saved yet. */
	public static DatiApplicazione getDati(Context ctx) throws Exception {
		File f = new File(ctx.getFilesDir(), FILE_DATI);
		if (!f.exists())
			return null;
		// Bytes that are not a serialized object make this constructor throw, and the exception
		// reaches the caller.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
		try {
			return (DatiApplicazione) in.readObject();
		} finally {
			in.close();
		}
	}

	public static void salvaDati(Context ctx, DatiApplicazione dati) throws IOException {
		// MODE_PRIVATE replaces any earlier file, so each save overwrites the whole previous game.
		ObjectOutputStream out = new ObjectOutputStream(ctx.openFileOutput(FILE_DATI, Context.MODE_PRIVATE));
		try {
			out.writeObject(dati);
		} finally {
			out.close();
		}
	}

	/** The file's text; throws FileNotFoundException when the file is missing. */
	public static String leggiBodyFile(String path) throws IOException {
		File f = new File(path);
		FileInputStream in = new FileInputStream(f);
		try {
			// The buffer is sized from the file's length, and readFully either fills it completely
			// or throws EOFException.
			byte[] buf = new byte[(int) f.length()];
			new DataInputStream(in).readFully(buf);
			return new String(buf, "UTF-8");
		} finally {
			in.close();
		}
	}

	public static void salvaBodyFile(Context ctx, String path, String body) throws IOException {
		// Existing content at path is replaced, not appended to.
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

}
