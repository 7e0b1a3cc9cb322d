package jp.co.velralio.webprinttool.net;

/**
 * 
 * The network status.
 *
 */
public enum NetworkStatus {
	/** No error. */
	NO_ERROR,
	/** Error occur when process with local file. */
	FILE_ERROR,
	/** Default network error (Can not connect to the server, the server error, etc.). */
	NETWORK_ERROR,
	/** Error occur when connect to the server. */
	CONNECT_ERROR,
	/** Error occur when disconnect to the server. */
	DISCONNECT_ERROR,
	/** Thread interrupted exception. */
	THREAD_ERROR,
	/** Send operation is canceled by user. */
	USER_CANCEL,
	/** Config is null. */
	CONFIG_FILE_ERROR, SYSTEM_ERROR, HEADINFO_ERROR
}
