/*
 * Converts TIFF settings into command segments using the TIFF section of the PDL configuration.
 * load must run first: it fills pdlCMD from that section and sets the segment terminator to a
 * comma. convert sends DT_PPTYPE, whose value PrintCondition.getSettingItems can join from four
 * comma-separated parts, to mediaTypeConvert. Every other key goes to the inherited convertCMD.
 */
package jp.co.velralio.webprinttool.core;

import java.io.IOException;

import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TIFFTable extends PDLTable implements ConversionTable {
	private static final String CLASS_NAME = "TIFFTable";

	/**
	 * convert the user selected item to the specific cmdseg, which will be used
	 * to construct the CDBlockHeader.
	 */
	@Override
	public String convert(String key, String value) {
		String cmdseg = null;
		if (key == null || value == null) {
			WebPrintLog.error(CLASS_NAME, "convert",
					"Convert Error: Invalid key or value.");
			return null;
		}
		try {
			if ("DT_PPTYPE".equals(key)) {
				cmdseg = mediaTypeConvert(key, value);
			} else {
				cmdseg = convertCMD(key, value);
			}

		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "convert", "JSON error.");
		}
		// A JSON error leaves cmdseg null, which PrintHeader.convert treats as a failed key and so
		// drops the whole header.
		return cmdseg;
	}

	@Override
	public NetworkStatus load() {
		try {
			pdlCMD = (getConfigObj()).getJSONObject("TIFF");
			cmdSeparatorEnd = ",";
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "load",
					"Fail to load PDL table due to JSON error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "load",
					"Fail to load PDL table due to I/O error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		}
		return NetworkStatus.NO_ERROR;
	}

	/**
	 * Converts the TIFF media type. The value consists of the media type,
	 * DT_SYNC_CUT, DT_PAPER_EXCEED and DT_PRI_ORIENTATION (value seperated by “,”).
	 * 
	 * @param key
	 *            - the PDL command name
	 * @param value
	 *            -the pre-converted value for this setting
	 * @return The converted command segment: the media type command chosen by
	 *         DT_SYNC_CUT, the orientation command and DT_PAPER_EXCEED
	 *         (value seperated by “/”). null if execute unsuccessfully.
	 */
	private String mediaTypeConvert(String key, String value)
			throws JSONException {
		String cmdseg = null;
		if (key == null || value == null) {
			WebPrintLog.error(CLASS_NAME, "mediaTypeConvert",
					"Convert Error: Invalid key or value.");
			return null;
		}

		// Example: "M1,CMN_BOOL_OFF,E1,O1" splits into four parts. String.split drops trailing
		// empty strings, so a value whose last part is empty yields fewer than four parts and is
		// rejected.
		String[] parts = value.split(",");
		if (parts == null || parts.length != 4) {
			WebPrintLog.error(CLASS_NAME, "mediaTypeConvert",
					"The value of mediaType is invalid.");
			return null;
		}
		Object temp = pdlCMD.get(key);
		JSONArray cmdArr;
		if (temp instanceof JSONObject) {
			// The entry for the media type must be an array of exactly two commands, checked
			// below.
			cmdArr = ((JSONObject) temp).getJSONArray(parts[0]);
		} else {
			WebPrintLog.error(CLASS_NAME, "mediaTypeConvert",
					"Cannot find json array for TIFF command.");
			return null;
		}
		// Which kind of the two mediatypes will be used depends on parts[1].
		if (cmdArr == null || cmdArr.length() != 2) {
			WebPrintLog.error(CLASS_NAME, "mediaTypeConvert",
					"Can not find the command for the mediatype: " + parts[0]);
			return null;
		}
		// CMN_BOOL_OFF in the sync-cut part picks the first command; any other value picks the
		// second.
		if ("CMN_BOOL_OFF".equals(parts[1])) {
			cmdseg = cmdArr.getString(0);
		} else {
			cmdseg = cmdArr.getString(1);
		}
		// DT_PRI_ORIENTATION commands
		temp = pdlCMD.getJSONObject("DT_PRI_ORIENTATION");

		if (temp == null) {
			WebPrintLog.error(CLASS_NAME, "mediaTypeConvert",
					"Cannot find json array for TIFF command.");
			return null;
		}
		// Continuing the example, the result is the first command for M1, then '/', the
		// orientation command stored under O1, then '/', the literal E1 and the comma terminator
		// that load set.
		cmdseg = cmdseg + "/" + ((JSONObject) temp).getString(parts[3]) + "/"
				+ parts[2] + cmdSeparatorEnd;
		return cmdseg;
	}

}
