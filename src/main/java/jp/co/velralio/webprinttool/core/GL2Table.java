/*
 * Turns print settings into GL2 commands from the "GL_GL2" configuration section, ending each
 * command with ';'. load stores that section in the inherited pdlCMD. convert sends keys prefixed
 * "TGL2_COL_" to penSpecialProcess and every other key to the inherited convertCMD.
 * penSpecialProcess reads pdlCMD directly, so it sees whatever table load last stored. For every
 * failure convert logs the problem and returns null.
 */
package jp.co.velralio.webprinttool.core;

import java.io.IOException;

import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GL2のPDLコマンドに変換するクラス<br>
 */
public class GL2Table extends PDLTable implements ConversionTable{
	/**
	 * 現在のクラス名
	 */
	private static final String CLASS_NAME = "GL2Table";
	
	/**
	 * PDL変換の実行
	 * @param key 変換対象の識別情報
	 * @param value 変換対象の情報
	 * @return 変換後の情報
	 */
	public String convert(String key, String value){
		String info = null;	
		if(key!=null && value!=null) {
			try {
				// Keys with this prefix hold a comma list of values, and each value needs its own
				// command from a JSON array.
				if(key.startsWith("TGL2_COL_")==true) {
					info = penSpecialProcess(key, value);
				} else {
					info = convertCMD(key, value);
				}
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
			pdlCMD = getConfigObj().getJSONObject("GL_GL2");
			// GL2 commands end with ';' rather than a newline.
			cmdSeparatorEnd = ";";
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "load", "Fail to load PDL table due to JSON error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "load", "Fail to load PDL table due to I/O error");
			return NetworkStatus.CONFIG_FILE_ERROR;
		}

		return NetworkStatus.NO_ERROR ;
	}
	
	
	
	/**
	 * ペン設定の変換処理<br>
	 * valueをカンマで分割し、要素数がコマンド数と一致する場合のみ<br>
	 * 各コマンドに値と区切り文字を付けて連結する。<br>
	 * @param key 変換対象の識別情報
	 * @param value 変換対象の情報
	 * @return 変換後の情報 
	 * @throws JSONException JSONエラー
	 */
	private String penSpecialProcess(String key, String value) throws JSONException{
		String info = null;
		if(key!=null && value!=null) {
			// org.json's getJSONArray throws JSONException when the key is absent or is not an
			// array; convert catches it and returns null.
			JSONArray jarr = pdlCMD.getJSONArray(key);
			// split drops trailing empty strings, so "1,2," yields two items, not three.
			String[] param = value.split(",");
			// Each value is paired by index with a command prefix, e.g. prefixes ["A","B"] and
			// value "1,2" give "A1;B2;"; a count mismatch logs and returns null.
			if(jarr != null && param != null && jarr.length() == param.length){
				StringBuilder builder = new StringBuilder();
				for(int i=0; i<param.length; i++){
					builder.append(jarr.getString(i)).append(param[i]).append(cmdSeparatorEnd);
				}
				info = builder.toString();
			} else {
				WebPrintLog.error(CLASS_NAME, "penSpecialProcess", "Can not get the command for the key/value:"+key+"/"+value);
			}
		} else {
			WebPrintLog.error(CLASS_NAME, "penSpecialProcess", "Convert Error: Invalid key or value.");
		}
		return info;
	}	
	
	
}
