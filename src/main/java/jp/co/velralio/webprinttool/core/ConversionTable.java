package jp.co.velralio.webprinttool.core;

import jp.co.velralio.webprinttool.net.NetworkStatus;

/**
 * PDL変換を行うクラスが実装するインターフェース<br>
 * PDLテーブルのロード、データの変換を提供する
 */
public interface ConversionTable {
	/**
	 * 通信用PDLテーブルのロード
	 * @return テーブル変換結果
	 */
	NetworkStatus load();

	/**
	 * PDL変換の実行
	 * @param key 変換対象の識別情報
	 * @param value 変換対象の情報
	 * @return 変換後の情報
	 */
	String convert(String key, String value);
}
