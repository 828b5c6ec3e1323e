/*
 * Helper that recursively deletes the contents of a directory.
 */
package unnamed;

import android.util.Log;

import java.io.File;

public class LocalDocumentFile {

	/**
	 * Deletes children depth-first, emptying each subdirectory before deleting it. Returns false
	 * if any deletion failed and logs each failure. The target itself is kept; for a plain file or
	 * unreadable directory listFiles gives null, so the result is true.
	 */
	public static boolean deleteRecursive(File target) {
		File[] children = target.listFiles();

		boolean result = true;
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					result &= deleteRecursive(child);
				}
				if (!child.delete()) {
					Log.w("DocumentFile", "Failed to delete " + child);
					result = false;
				}
			}
		}
		return result;
	}

	protected LocalDocumentFile() {
	}

}
