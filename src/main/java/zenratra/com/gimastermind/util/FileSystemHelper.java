package zenratra.com.gimastermind.util;

import java.io.File;

public class FileSystemHelper {

	/** The folder path, ending in one separator. */
	public static String addDirSep(String dir) {
		if (dir.endsWith(File.separator))
			return dir;
		return dir + File.separator;
	}

}
