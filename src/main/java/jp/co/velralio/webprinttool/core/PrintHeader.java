/*
 * Gathers setting key/value pairs and turns them, through a ConversionTable, into one US-ASCII
 * command header. Callers set values, call convert, then read getHeader. The isConverted flag
 * caches the result, and any setValue clears it so that the next convert rebuilds the whole
 * header.
 */
package jp.co.velralio.webprinttool.core;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.webprinttool.define.WebPrintLog;

public class PrintHeader {

	private Map<String, String> valueTable = new HashMap<String, String>();
	private byte[] header = null;
	/**
	 * True only after a convert that got a segment for every key; getHeader returns an empty array
	 * while it is false.
	 */
	Boolean isConverted = false;
	private static final String CLASS_NAME = "PrintHeader";

	/** Returns an empty array before convert. **/
	public byte[] getHeader() {
		if (!isConverted) {
			return new byte[0];
		}
		return this.header;
	}

	public void setValue(String key, String value) {
		// A null key or value is refused and leaves the cached header valid.
		if (key == null || value == null) {
			WebPrintLog.error(CLASS_NAME, "setValue",
					"Convert Error: Invalid key or value.");
			return;
		}
		valueTable.put(key, value);
		isConverted = false;
		return;
	}

	/** 
	 * 
	 * The public interface for the core to generate the {@code CDBlockHeader}.<br>
	 * 	 The generated header are saved in the variable {@code header} and will be remain valid unless,<br> 
	 * The values set by {@code setValue} has been changed. 
	 * 
	 */
	public void convert(ConversionTable convertTable) {
		if (convertTable == null) {
			WebPrintLog.error(CLASS_NAME, "convert",
					"The conversion table is null!!");
			return;
		}
		/* if last conversion is valid, there is no need to convert again. */
		if (isConverted) {
			return;
		}

		Set<String> keySet = valueTable.keySet();
		Iterator<String> iter = keySet.iterator();
		StringBuilder sb = new StringBuilder();
		String value = null;
		String key = null;
		String cmdseg = null;
		// Segments are appended in HashMap iteration order, which is unspecified, so the command
		// order in the header need not follow the order of setValue calls.
		while (iter.hasNext()) {
			key = iter.next();
			value = valueTable.get(key);
			cmdseg = convertTable.convert(key, value);

			// One failed key discards the whole header and leaves isConverted false. getHeader
			// then returns an empty array, and the next convert tries again.
			if (cmdseg == null) {
				WebPrintLog.error(CLASS_NAME, "convert",
						"Fail to convet for the key:value( " + key + ":"
								+ value + ")");
				header = null;
				return;
			}
			sb.append(cmdseg);
		}
		String headerStr = new String(sb);
		try {
			header = headerStr.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException e) {
			// isConverted still becomes true below, so getHeader returns this null.
			header = null;
			WebPrintLog.error(CLASS_NAME, "convert",
					"The encoding (US-ASCII) is unsupported!!");
		}
		isConverted = true;
	}
}
