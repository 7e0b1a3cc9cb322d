/*
 * Wraps one JUL logger named "WPT" that keeps records in memory until enableLog is called.
 * enableLog writes the buffered records to the given file, then adds a FileHandler that appends
 * later records there. getLogger creates and configures the logger on first use, and all four
 * level methods go through it. disableLog removes the file handler. cleanUp also closes the memory
 * buffer and clears the logger, so the next call builds it again.
 */
package jp.co.velralio.webprinttool.define;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.MemoryHandler;
import java.util.logging.StreamHandler;

import jp.co.velralio.webprinttool.net.NetworkStatus;

/**
 * WebPrintLog<br>
 * Helper for JUL
 * 
 */
public class WebPrintLog {

	private static Logger logger = null;
	private static FileHandler fHandler;
	private static ByteArrayOutputStream outputStream;
	private static StreamHandler streamHandler;
	private static MemoryHandler memoryHandler;
	/**
	 * The memory output and the file output share one formatter, so both produce the same line
	 * layout.
	 */
	private static final LoggerFormatter LOG_FORMAT = new LoggerFormatter();
	private static final int MAX_RECORDS = 500;

	/**
	 * Initiate logger<br>
	 * 
	 */
	public static Logger getLogger() {
		if (logger == null) {
			logger = Logger.getLogger("WPT");
			init();
		}
		return logger;
	}

	/**
	 * Initiate memory handler, default log level(INFO)<br>
	 * Add logger to memory
	 * 
	 */
	private static void init() {
		outputStream = new ByteArrayOutputStream(1000);
		streamHandler = new StreamHandler(outputStream, LOG_FORMAT);
		// Keeps a ring of the last 500 records. The push level is OFF, which no record reaches, so
		// records go out only on the explicit push in outputMemory.
		memoryHandler = new MemoryHandler(streamHandler, MAX_RECORDS, Level.OFF);
		// At INFO, FINE records sent through debug are dropped.
		logger.setLevel(Level.INFO);
		// Without parent handlers, records do not reach the root logger's console output.
		logger.setUseParentHandlers(false);
		logger.addHandler(memoryHandler);
	}

	/**
	 * Enables logging<br>
	 * Output logger values read from memory
	 * 
	 * @param pathName
	 *            String
	 * @return NetworkStatus
	 */
	public static NetworkStatus enableLog(String pathName) {
		try {
			// The order matters: the file is first truncated and filled with the buffered records,
			// then the FileHandler opens it in append mode after them.
			outputMemory(pathName);
			fHandler = new FileHandler(pathName, true);
			fHandler.setFormatter(LOG_FORMAT);
			getLogger().addHandler(fHandler);
		} catch (SecurityException e) {
			return NetworkStatus.FILE_ERROR;
		} catch (IOException e) {
			return NetworkStatus.FILE_ERROR;
		}
		return NetworkStatus.NO_ERROR;
	}

	/**
	 * Outputs logger values read from memory<br>
	 * 
	 * @param pathName
	 *            String
	 * @throws IOException
	 *             Output error
	 * 
	 */
	private static void outputMemory(String pathName) throws IOException {
	  File file= new File(pathName );
	  // getLogger creates the memory handler and its buffer when nothing has been logged yet.
	  getLogger();
	  try (FileOutputStream fs = new FileOutputStream(file, false)) {
	    // push sends the buffered records to the stream handler and flush writes them into the
	    // byte buffer; reset afterwards empties it so a later push does not repeat them.
	    memoryHandler.push();
	    memoryHandler.flush();
	    outputStream.writeTo(fs);
	    outputStream.reset();
	  }
	}

	/**
	 * Disables logging<br>
	 * 
	 */
	public static void disableLog() {
		if (fHandler != null) {
			// Closing flushes and releases the file, and nulling the field lets enableLog add a
			// new handler later.
			fHandler.close();
			getLogger().removeHandler(fHandler);
			fHandler = null;
		}
	}

	/** 
	 * Release class resources<br>
	 * Clean object for re-initiate
	 * 
	 */
	public static void cleanUp() {
		disableLog();
		if (memoryHandler != null) {
			memoryHandler.close();
			getLogger().removeHandler(memoryHandler);
		}
		// With the field null, the next getLogger call runs init again, which adds a new memory
		// handler.
		logger = null;
	}

	/**
	 * Logs a message at WARNING level<br>
	 * 
	 * @param className
	 *            String
	 * @param methodName
	 *            String
	 * @param message
	 *            String
	 */
	public static void warning(String className, String methodName, String message) {
		// logp records the given class and method names instead of inferring them from the stack,
		// and LoggerFormatter prints both.
		getLogger().logp(Level.WARNING, className, methodName, message);
	}

	/**
	 * Logs a message at INFO level<br>
	 * 
	 * @param className
	 *            String
	 * @param methodName
	 *            String
	 * @param message
	 *            String
	 */
	public static void info(String className, String methodName, String message) {
		getLogger().logp(Level.INFO, className, methodName, message);
	}

	/**
	 * Logs a message at SEVERE level<br>
	 * 
	 * @param className
	 *            String
	 * @param methodName
	 *            String
	 * @param message
	 *            String
	 */
	public static void error(String className, String methodName, String message) {
		getLogger().logp(Level.SEVERE, className, methodName, message);
	}

	/**
	 * Logs a message at FINE level<br>
	 * 
	 * @param className
	 *            String
	 * @param methodName
	 *            String
	 * @param message
	 *            String
	 */
	public static void debug(String className, String methodName, String message) {
		getLogger().logp(Level.FINE, className, methodName, message);
	}
}
