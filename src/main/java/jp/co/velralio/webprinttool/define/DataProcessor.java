/*
 * Static helpers for reading input. A file filter and a recursive folder walk both gather regular
 * files that are not hidden and not empty, and the walk stops once a count cap is passed. A stream
 * reader joins every line that does not start with '#'. The rest wrap MessageFormat, add up
 * PDLFile sizes and close streams quietly. Problems are logged through WebPrintLog instead of
 * thrown, except the IOException that the stream reader passes up.
 */
package jp.co.velralio.webprinttool.define;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.velralio.webprinttool.core.PDLFile;
import jp.co.velralio.webprinttool.ui.SelectedFileTableModel;

/**
 * DataProcessor<br>
 * File and stream processing
 * 
 */
public class DataProcessor {

	private static final String CLASS_NAME = "DataProcessor";

	/**
	 * FileFilter<br>
	 * To determine if a file is for reading.
	 */
	public static final FileFilter filefilter = new FileFilter() {
		public boolean accept(File f) {
			// Directories, hidden entries and zero-length files are all rejected; getAllFiles
			// repeats these three tests inline.
			return (f.isFile() && !f.isHidden() && f.length() != 0);
		}
	};
	
	/**
	 * Get string from Stream<br>
	 * Line begins with character # is ignored
	 * 
	 * @param is
	 *            InputStream
	 * @return String
	 * @throws IOException
	 */
	public static String getStrFromStream(InputStream is) throws IOException {
		// No charset is given, so bytes are decoded with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String sLine = "";
		StringBuffer sBuff = new StringBuffer();
		// readLine strips line terminators, so the lines "a" and "b" come back as "ab". A line is
		// skipped only when '#' is its very first character, so " #x" is kept.
		while ((sLine = br.readLine()) != null) {
			if (sLine.startsWith("#")) {
				continue;
			}
			sBuff.append(sLine);
		}
		return sBuff.toString();
	}
	/**
	 * Format String by specified format pattern<br>
	 * 
	 * @param pattern
	 *            String pattern
	 * @param obj 
	 * 			  Object value
	 * @return String result
	 */
	public static String formatString(String pattern, Object obj) {
		// A null pattern or a null value logs an error and returns an empty string instead of
		// throwing.
		if (pattern == null || obj == null) {
			WebPrintLog.error(CLASS_NAME, "formatString", "No resource to format.");
			return "";
		}
		MessageFormat mf = new MessageFormat(pattern);
		// MessageFormat fills {0}, {1} and so on from the elements of an Object[] argument; for
		// example, "{0} of {1}" with {3, 5} gives "3 of 5".
		return mf.format(obj);
	}
	
	/**
	 * Get size of files in the list<br>
	 * Byte count value in long was return
	 * 
	 * @param list
	 *            File list
	 * @return long total size
	 */
	public static long getFilesSize(ArrayList<PDLFile> list) {
		if (list == null) {
			WebPrintLog.error(CLASS_NAME, "getFilesSize", "Null Filelist Error.");
			return 0;
		}
		// The sum is kept in a long so that totals above 2 GB do not overflow; a null list logs an
		// error and returns 0, the same result as an empty list.
		long lSize = 0;
		for (int i = 0; i < list.size(); i++) {
			// Every element must be non-null, because getFileSize is called on each one.
			lSize += list.get(i).getFileSize();
		}
		return lSize;
	}
	/**
	 * Close specified stream<br>
	 * 
	 * @param closeable 
	 * 			The stream which implements Closeable interface
	 */
	public static void closeStream(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// An IOException on close is logged as a warning and swallowed; a null argument does
			// nothing.
			WebPrintLog.warning(CLASS_NAME, "closeStream", "Error when closing input stream.");
		}
	}
	/**
	 * Gets all files from files and sub-folders<br>
	 * Returns null when the number of files exceeds the limit
	 * 
	 * @param path
	 *           the files to search from              
	 * @param total 
	 *            the number of files counted so far
	 * @return List the list of files that can be printed
	 */
	public static List<File> getAllFiles(List<File> path, int total) {
        List<File> result = new ArrayList<File>();
		for (File file: path) {
			// The cap is checked before each entry is handled. For example, with total 0 and 101
			// regular files, the 101st pass sees total 100 and the whole call returns null. Files
			// found in a sub-folder are added to total as well, so the cap covers the whole walk.
			if (total > SelectedFileTableModel.MAX_LIST) {
				WebPrintLog.warning(CLASS_NAME, "getAllFiles", "List files are too many to read.");
				return null;
			} else if (file == null) {
                //do nothing
            } else if (file.isFile() && !file.isHidden() && file.length() > 0) {
				// file
                result.add(file);
                total ++;
			} else if (file.isDirectory()){
				// folder
				try {
					String dirPath = file.getCanonicalPath();
					// The canonical path differs from the absolute path for links and other
					// aliases; such folders are skipped so the walk cannot loop back into a
					// parent.
					if (!file.getAbsolutePath().equals(dirPath)) {
						//Do nothing if path is changed (link to the parent folder..)
						continue;
					}
					File[] subFiles = file.listFiles();
					// listFiles returns null when the folder cannot be listed; that folder is
					// skipped.
					if (subFiles == null) {
						continue;
					}
					List<File> subFolderFiles = getAllFiles(Arrays.asList(subFiles), total);
					if (subFolderFiles != null) {
						result.addAll(subFolderFiles);
						total += subFolderFiles.size();
					} else {
						// Null from any subfolder ends the whole walk, so the caller gets null
						// instead of a partial list.
						return null;
					}
				} catch (IOException e) {
					// If the canonical path cannot be resolved, only this folder is skipped and
					// the loop goes on.
					WebPrintLog.warning(CLASS_NAME, "getAllFiles", "Error when get canonical Path of " + file.getName());
				}
			}
		}
		return result;
    }
}
