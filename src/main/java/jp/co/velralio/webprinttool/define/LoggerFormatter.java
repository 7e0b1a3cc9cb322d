/*
 * Formats each log record as one line of bracketed fields: a medium date-time, the source class
 * (or the logger name when that is absent), the source method when present, and the level. The
 * formatted message and a newline follow.
 */
package jp.co.velralio.webprinttool.define;

import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LoggerFormatter extends Formatter {

	public String format(LogRecord record) {
		StringBuffer buffer = new StringBuffer();
		Date date = new Date(record.getMillis());
		// The date format is built on each call from the current default locale.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

		// Appending date
		buffer.append("[" + dateFormat.format(date) + "] ");

		// Appending class name
		if (record.getSourceClassName() != null) {
			buffer.append("[" + record.getSourceClassName() + "] ");
		} else {
			buffer.append("[" + record.getLoggerName() + "] ");
		}

		// Appending method name
		if (record.getSourceMethodName() != null) {
			buffer.append("[" + record.getSourceMethodName() + "] ");
		}

		// Appending the log record level
		buffer.append("[" + record.getLevel() + "] ");
		// Appending the formatted message
		String message = formatMessage(record);
		buffer.append(message + "\n");
		return buffer.toString();
	}

}
