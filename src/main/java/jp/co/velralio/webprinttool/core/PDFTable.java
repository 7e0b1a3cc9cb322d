/*
 * Turns print settings into PDF job commands from the "PDF" configuration section, with a newline
 * after each command. load stores that section in the inherited pdlCMD. convert passes every
 * non-null key/value pair to the inherited convertCMD, and logs and returns null on bad input or
 * JSON errors.
 */
package jp.co.velralio.webprinttool.core;

import java.io.IOException;

import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;

import org.json.JSONException;

/**
 * PDFのPDLコマンドに変換するクラス<br>
 */
public class PDFTable extends PDLTable implements ConversionTable{
	/**
	 * 現在のクラス名
	 */
	private static final String CLASS_NAME = "PDFTable";
	
	/**
	 * PDL変換の実行
	 * @param key 変換対象の識別情報
	 * @param value 変換対象の情報
	 * @return 変換後の情報
	 */
	public String convert(String key, String value){
		String info = null ;
		
		if(key!=null && value!=null) {
			try {
					info = convertCMD(key, value);
			} catch (JSONException e) {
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
			pdlCMD = getConfigObj().getJSONObject("PDF");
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
