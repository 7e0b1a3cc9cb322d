/*
 * Scans the PJL lines at the start of a buffered print stream to find which page description
 * language the job enters, and to capture a SET RESOLUTION line. process reads one line at a time
 * into a fixed buffer, trims it and passes it to parseCommand. parseCommand checks the PJL_HEAD
 * prefix and sends the first keyword to the handlers in pjlCom; PJLEnterCom records the language
 * through setPDLType. The stream is re-marked after each complete line, so when a non-PJL line, an
 * over-long line or end of data stops the scan, it is reset to just after the last accepted line
 * and process returns the bytes consumed.
 */
package jp.co.velralio.webprinttool.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Arrays;

import jp.co.velralio.webprinttool.define.WebPrintLog;

public class PJLData {
	private static final String CLASS_NAME = "PJLData";
	/**
	 * UNKNOWN until an ENTER LANGUAGE line names a listed language; a later matching line
	 * overwrites it.
	 */
	private PDLType type;
	private String resolution = "";

	public PJLData() {
		super();
		this.type = PDLType.UNKNOWN;
	}

	public PDLType getPDLType() {
		return this.type;
	}

	private void setPDLType(PDLType type) {
		this.type = type;
	}

    private void setResolution (String resolutionCmd) {
        this.resolution = resolutionCmd;
    }

    public String getResolution() {
        return this.resolution;
    }

	/**
	 * The loop keeps one slot free, so a line that has not ended by its 255th byte stops the scan.
	 */
	private static final int MAX_PJL_LENGTH = 256;
	private static final byte NUL = 0;
	private static final byte LF = 0x0A;
	private static final byte CR = 0x0D;
	private static final byte SPACE = 0x20;
	private static final byte TAB = 0x09;
	private static final byte COLON = 0x3A;
	private static final byte EQUAL = 0x3D;
	private static final byte[] PJL_HEAD = { 0x40, 0x50, 0x4A, 0x4C };

	/**
	 * Returns the byte count of fully handled lines, or 0 for a null stream or a read error.
	 */
	public int process(BufferedInputStream bis) {
		byte buf[] = new byte[MAX_PJL_LENGTH];
		int bufPtr = 0;
		int readPtr = 0;

		int data;

		// check the null stream
		if (bis == null) {
			return 0;
		}

		// Precondition: Stream is marked next position
		bis.mark(buf.length);

		WHILE_LOOP: while (bufPtr < (buf.length - 1)) {
			try {
				// End of data is stored as NUL so that the last, unterminated line is trimmed and
				// parsed like any other.
				if ((data = bis.read()) == -1) {// End-of-stream
					WebPrintLog.info(CLASS_NAME, "process", "End-of-data!");
					buf[bufPtr] = NUL;
				} else {
					buf[bufPtr] = (byte) data;
				}

				// parse buf if the last byte is 0x0A or end of the stream.
				if (buf[bufPtr] == LF || data == -1) {// Reach end of line.
					// A bare line feed only advances the counters below.
					if (bufPtr == 0) {// Empty line
						;
					} else {
						// Remove the 0x0A character
						buf[bufPtr] = NUL;
						// Trailing CRs, then trailing spaces and tabs, are cleared backward; a
						// line of only blanks becomes empty and is not parsed.
						int trimPtr = bufPtr - 1;

						// Remove 0x0D character from end of line and the
						// following character
						for (; trimPtr >= 0 && buf[trimPtr] == CR; trimPtr--) {
							buf[trimPtr] = NUL;
						}
						// Remove space and tab character from end of line and
						// the following character
						for (; trimPtr >= 0 && isWhiteSpace(buf[trimPtr]); trimPtr--) {
							buf[trimPtr] = NUL;
						}

						if (buf[0] != NUL) {// buf is not empty.
							// Breaking here skips the re-mark, so reset returns to the start of
							// this line and its bytes are not counted.
							if (!parseCommand(buf)) {// parse command
								// Parsing error is occurred
								break WHILE_LOOP;
							}
						}
					}

					if (data != -1) {// Not reach end of data
						// Mark next stream position to input stream
						bis.mark(buf.length);
						// Counts the line plus its line feed; e.g. "@PJL ENTER LANGUAGE=PDF\r\n"
						// has its LF at bufPtr 24, so 25 bytes are added.
						readPtr += bufPtr;
						readPtr += 1;
						bufPtr = 0;

						// clear buf
						Arrays.fill(buf, NUL);
					} else {// Reach end of data
						// Mark next stream position to input stream
						bis.mark(buf.length);
						// End of data has no line feed to count, so only bufPtr is added.
						readPtr += bufPtr;
						break WHILE_LOOP;
					}
				} else {
					bufPtr++;
				}
			} catch (IOException e) {
				WebPrintLog.error(CLASS_NAME, "process",
						"Can not input stream!");
				// Returns before the reset, so the stream stays where the failed read left it.
				return 0;
			}

		}

		// reset stream to the last position of the command parser
		try {
			// Rewinds to the mark set after the last accepted line; the 256-byte read limit covers
			// the at most 255 bytes read since then.
			bis.reset();
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "process", "Can not input stream!");
		}

		return readPtr;
	}

	private boolean isWhiteSpace(byte b) {
		// Check b is space or tab chars.
		if (b == SPACE || b == TAB) {
			return true;
		}

		return false;
	}

	// start value 0 is the minimum value
	private int skipWhiteSpace(byte buf[], int start) {
		// Stops at the first byte that is not a space or tab, or at NUL or the buffer end, and
		// returns that absolute index.
		int bufPtr = start;

		for (; (buf.length > bufPtr) && (buf[bufPtr] != NUL)
				&& isWhiteSpace(buf[bufPtr]); bufPtr++) {
			;
		}
		return bufPtr;
	}

	private boolean isData(byte c, byte p[]) {
		// check whether p has c or not.
		if( p == null ){
			return false;
		}
		
		for (byte data : p) {
			if (c == data) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies bytes up to the first space, tab, LF, '=', ':' or NUL; e.g. "ENTER LANGUAGE=PDF" from
	 * 0 gives "ENTER", and a delimiter at start gives null.
	 */
	private byte[] getParameter(byte buf[], int start) {
		int cPtr = 0;
		byte delim[] = { SPACE, TAB, LF, EQUAL, COLON, NUL };

		for (; (buf.length > (start + cPtr))
				&& !isData(buf[start + cPtr], delim); cPtr++) {
			;
		}

		if( cPtr == 0 ){//Data not found
			return null;
		}
		
		//Data Found
		byte param[] = new byte[cPtr];
		for (int i = 0; i < cPtr; i++, start++) {
			param[i] = buf[start];
		}
		return param;
	}

	/**
	 * Returns false only for a null buffer or a line that is not PJL, which ends the scan in
	 * process; PJL lines with unknown commands still return true.
	 */
	private boolean parseCommand(byte buf[]) {
		int bPtr = 0;

		if (buf == null) {
			WebPrintLog.error(CLASS_NAME, "parseCommand", "Null buffer");
			return false;
		}

		// Skip space and tab char
		bPtr += skipWhiteSpace(buf, bPtr);

		// Check PJL header
		byte[] head = new byte[PJL_HEAD.length];
		// When fewer bytes than the prefix remain, head keeps zero bytes and the comparison fails.
		System.arraycopy(buf, bPtr, head, 0,
				Math.min(buf.length - bPtr, PJL_HEAD.length));
		if (!java.util.Arrays.equals(head, PJL_HEAD)) {
			// PJL header was not found
			return false;
		}
		bPtr += PJL_HEAD.length;

		// A prefix with nothing after it is accepted as a PJL line.
		if (buf.length != bPtr && buf[bPtr] != LF && buf[bPtr] != NUL) {// Has
																		// parameters
			// Check next parameter
			if (!isWhiteSpace(buf[bPtr])) {
				return false;
			}

			// Skip white spaces
			bPtr = skipWhiteSpace(buf, bPtr);

			if (buf.length != bPtr) {// next parameter is exist.
				// The whole buffer is decoded with the platform charset, so the check covers the
				// complete trimmed line.
				String strbuf = new String(buf);
				if (strbuf.contains("@PJL SET RESOLUTION")) {
				    setResolution(strbuf);
				}

			    byte[] param = getParameter(buf, bPtr);
				if (param != null) {
					String paramString = new String(param);
	
					// Index of parameter
					bPtr += paramString.length();
	
					// Keywords match exactly and case-sensitively; a keyword without a handler is
					// ignored.
					for (PJLCommand pjlCmd : pjlCom) {
						if (pjlCmd.isMatchCommand(paramString)) {
							if (!pjlCmd.process(buf, bPtr)) {
								WebPrintLog
										.warning(CLASS_NAME, "parseCommand",
												"Not support PJL parameter!");
							}
							break;
						}
					}
				} else {
					return true;
				}

			} else {
				// There is no more parameter
				return true;
			}

		} else {
			// There is no more parameter
			return true;
		}

		return true;
	}

	/**
	 * Inner-class instances, so handlers can update this object's type.
	 */
	private PJLCommand[] pjlCom = { new PJLEnterCom(), };

	private abstract class PJLCommand {
		private String command;

		PJLCommand(String com) {
			command = com;
		}

		private boolean isMatchCommand(String com) {
			if (command.equals(com)) {
				return true;
			}
			return false;
		}

		public abstract boolean process(byte buf[], int offset);
	}

	private class PJLEnterCom extends PJLCommand {
		private static final String LANGUAGE_PARAM = "LANGUAGE";

		PJLEnterCom() {
			super("ENTER");
		}

		private class EnterLang {
			private String param;
			private PDLType type;

			EnterLang(String p, PDLType t) {
				this.param = p;
				this.type = t;
			}
		}

		/**
		 * Case-sensitive names after '='; unlisted names leave the type unchanged.
		 */
		private final EnterLang[] enterLang = {
				new EnterLang("HPGL2", PDLType.GL2),
				new EnterLang("GL2", PDLType.GL2),
				new EnterLang("RGL", PDLType.GL),
				new EnterLang("RTIFF", PDLType.TIFF),
				new EnterLang("RTF", PDLType.TIFF),
				new EnterLang("PDF", PDLType.PDF),
				new EnterLang("PostScript", PDLType.PS3),
				new EnterLang("RPS", PDLType.PS3) };

		@Override
		public boolean process(byte buf[], int offset) {

			// Skip space/tab char
			offset = skipWhiteSpace(buf, offset);

			byte param[] = getParameter(buf, offset);
			if (param == null) {
				// Empty parameter
				WebPrintLog.error(CLASS_NAME, "process",
						"There is not '" + LANGUAGE_PARAM + "' param.");
				return true;
			}

			// check the error print job in the 'LANGUAGE' character.
			String s = new String(param);
			if (!s.equals(LANGUAGE_PARAM)) {
				// Different character
				WebPrintLog.error(CLASS_NAME, "process",
						"Different from '" + LANGUAGE_PARAM + "'.");
				return true;
			}

			offset += s.length();

			// Skip space/tab char
			offset = skipWhiteSpace(buf, offset);

			// Check next character is '=' or not.
			if (buf.length == offset) {// end of buf
				return true;
			}

			// The post-increment steps past '='; any other byte, including a NUL at line end, is
			// logged.
			if (buf[offset++] != EQUAL) {
				WebPrintLog.error(CLASS_NAME, "process", "There is not '='.");
				return true;
			}

			// Skip space/tab char
			offset = skipWhiteSpace(buf, offset);

			param = getParameter(buf, offset);
			if (param == null) {
				WebPrintLog.error(CLASS_NAME, "process",
						"not support PJL ENTER LANGUAGE personality");
				return true;
			}

			s = new String(param);

			// support PJL ENTER 'LANGUAGE' personality
			for (EnterLang e : enterLang) {
				if (s.equals(e.param)) {
					// The first match in the table wins.
					PJLData.this.setPDLType(e.type);
					break;
				}
			}
			return true;
		}

	}
}
