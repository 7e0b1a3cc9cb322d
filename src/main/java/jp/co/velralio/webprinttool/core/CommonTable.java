/*
 * Turns a key/value print setting into a PDL command using the "COMMON" section of the
 * configuration object. load stores that section in the inherited pdlCMD and makes a newline the
 * command terminator. convert then hands each non-null pair to the inherited convertCMD.
 */
package jp.co.velralio.webprinttool.core;

import java.io.IOException;

import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;

import org.json.JSONException;

/**
 * 各機種共通のPDL設定を提供するクラス
 */
public class CommonTable extends PDLTable implements ConversionTable{
	/**
	 * 現在のクラス名
	 */
	private static final String CLASS_NAME = "CommonTable";

	/**
	 * PDL変換の実行
	 * @param key 変換対象の識別情報
	 * @param value 変換対象の情報
	 * @return 変換後の情報
	 */
	@Override
	public String convert(String key, String value) {
		String info = null ;
		// A null key or value is logged and gives null instead of throwing.
		if(key!=null && value!=null) {
			try {
				info = convertCMD(key, value);
			} catch (JSONException e) {
				// JSON failures are logged and swallowed, so callers get null for bad input and
				// lookup errors alike.
				WebPrintLog.error(CLASS_NAME, "convert", "JSON error.");
			}
		} else {
			WebPrintLog.error(CLASS_NAME, "convert", "Convert Error: Invalid key or value.");
		}
		return info ;
	}

	/**
	 * 通信用PDLテーブルのロード
	 * @return テーブル変換結果
	 */
	@Override
	public NetworkStatus load(){
		try {
			pdlCMD = getConfigObj().getJSONObject("COMMON");
			// Commands in this table end with a newline.
			cmdSeparatorEnd = "\n";
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "load", "Fail to load PDL table due to JSON error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "load", "Fail to load PDL table due to I/O error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		}

		return NetworkStatus.NO_ERROR ;
	}

}
