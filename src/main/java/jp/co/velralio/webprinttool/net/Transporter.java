/*
 * Streams a local file over a TCP socket, putting a separately supplied header in front of the
 * first chunk. A caller connects with connectPrinter, gives the header through setHeadData or
 * resendFile, calls sendFile, and later closes with cleanUp. sendFile writes to whatever
 * outputStream currently holds, so the three-argument sendFile swaps in a file stream to reuse the
 * same logic for writing a job file. doStop, doSuspend and doResume only set flags, which
 * checkState and sendFile read between chunks, and size keeps growing across every call.
 */
package jp.co.velralio.webprinttool.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import jp.co.velralio.webprinttool.define.WebPrintLog;

/**
 * 
 * This class is the process of the file sending.
 *
 */
public class Transporter {

	/** The class name. */
	private static final String CLASS_NAME = Transporter.class.getSimpleName();

	/** The socket. */
	private Socket clientSocket;

	/** The output stream. */
	private DataOutputStream outputStream;

	/** The printer host name. */
	private String hostName;

	/** The printer port. */
	private int port;

	/** The size of the sent data. */
	private long size = 0;

	/** Whether the job is suspended. */
	private volatile boolean isSuspend = false;

	/** Whether the job is stopped. */
	private volatile boolean isStop = false;

	/** Whether the job is resumed. */
	private volatile boolean isResume = false;

	/** The print header. */
	private ByteArrayOutputStream headInfo;

	/**
	 * The construct method.
	 * 
	 * @param hostName
	 *            the printer hostname
	 * @param port
	 *            the printer port
	 */
	public Transporter(String hostName, int port) {
		this.hostName = hostName;
		this.port = port;
	}

	/**
	 * Leaves hostName null and port 0; the three-argument sendFile, which writes to a file, never
	 * touches the socket.
	 */
	public Transporter() {
	}

	/**
	 * Create the connection to the printer.
	 * 
	 * @return whether connect to the printer successfully
	 */
	public NetworkStatus connectPrinter() {

		// Stays NO_ERROR unless one of the three catches below replaces it with CONNECT_ERROR; no
		// exception leaves this method.
		NetworkStatus connectStatus = NetworkStatus.NO_ERROR;

		WebPrintLog.info(CLASS_NAME, "connectPrinter",
				"Connectting to the Printer");
		try {
			// The constructor resolves and connects at once; if it throws, clientSocket and
			// outputStream keep their previous values.
			clientSocket = new Socket(InetAddress.getByName(hostName), port);
			// read timeout of two seconds
			clientSocket.setSoTimeout(2000);
			// create the OutputStream
			outputStream = new DataOutputStream(clientSocket.getOutputStream());
		} catch (UnknownHostException e) {
			WebPrintLog
					.error(CLASS_NAME,
							"connectPrinter",
							"Fail to connect printer due to the unknow host");
			connectStatus = NetworkStatus.CONNECT_ERROR;
		} catch (IOException e) {
			WebPrintLog
					.error(CLASS_NAME,
							"connectPrinter",
							"Fail to connect printer due to the I/O error");
			connectStatus = NetworkStatus.CONNECT_ERROR;
		} catch (SecurityException e) {
			WebPrintLog
					.error(CLASS_NAME,
							"connectPrinter",
							"Fail to connect printer due to the security error");
			connectStatus = NetworkStatus.CONNECT_ERROR;
		}
		return connectStatus;
	}

	/**
	 * Add the print header to the sending stream.
	 * 
	 * @param info
	 *            the print header
	 * 
	 * @return whether the add operation is successful
	 */
	public NetworkStatus setHeadData(ByteArrayOutputStream info) {

		// A null or empty header is rejected with HEADINFO_ERROR and any header already stored is
		// kept.
		if (info != null && info.size() > 0) {
			headInfo = info;
			return NetworkStatus.NO_ERROR;
		} else {
			WebPrintLog.error(CLASS_NAME, "setHeadData", "Null headInfo!");
			return NetworkStatus.HEADINFO_ERROR;
		}

	}

	/**
	 * Sending the file.
	 * 
	 * @param file
	 *            the file to send
	 * @param size
	 *            the size to skip
	 * @return whether send the file successfully
	 */
	public NetworkStatus sendFile(File file, int size) {

		if (file == null) {
			WebPrintLog.error(CLASS_NAME, "sendFile", "No File to send.");
			return NetworkStatus.FILE_ERROR;
		}

		NetworkStatus sendResult = NetworkStatus.NO_ERROR;

		DataInputStream fileInput = null;

		try {
			fileInput = new DataInputStream(new FileInputStream(file));
			// skip the given number of leading bytes

			try {
				// skipBytes returns fewer bytes at end of file, e.g. skipping 5000 on a 3000-byte
				// file returns 3000 and fails here; the finally block still closes the file on
				// this early return.
				if (fileInput.skipBytes(size) != size) {
					WebPrintLog.error(CLASS_NAME, "sendFile",
							"Can not skip correctly.");
					return NetworkStatus.FILE_ERROR;
				}
				// Skipped bytes are counted as sent, so resuming at 4096 and then sending 1000
				// bytes adds 5096 to getSentDataSize.
				this.size += size;
			} catch (IOException e) {
				WebPrintLog.error(CLASS_NAME, "sendFile",
						"Can not skip correctly.");
				return NetworkStatus.FILE_ERROR;
			}

			// Checked only after the skip, so a HEADINFO_ERROR return has already added the
			// skipped bytes to the counter.
			if (headInfo == null) {
				WebPrintLog
						.error(CLASS_NAME, "sendFile", "No PrintHeader to send.");
				return NetworkStatus.HEADINFO_ERROR;
			}

			WebPrintLog.info(CLASS_NAME, "sendFile", "The printHeader of "
					+ file.getName() + " is:\n" + headInfo);

			WebPrintLog.info(CLASS_NAME, "sendFile", "Start to send file:"
					+ file.getName());

			// add printerbyte to the first send
			byte[] printerByte = headInfo.toByteArray();

			// Each read takes at most 2048 bytes of the file.
			byte[] chunk = new byte[1024 * 2];
			int readSize = fileInput.read(chunk);
			// With a 100-byte header and a full first read the packet is 2148 bytes, but only the
			// 2048 file bytes are counted; if nothing is left after the skip the header is not
			// written at all, and this first write bypasses checkState.
			if (readSize > 0) {
				// set up the buffer size;
				byte[] firstPacket = new byte[printerByte.length + readSize];
				// merge the first printer Byte and the data Byte into one byte
				// array
				System.arraycopy(printerByte, 0, firstPacket, 0, printerByte.length);
				System.arraycopy(chunk, 0, firstPacket, printerByte.length, readSize);
				// send the first packet
				outputStream.write(firstPacket, 0, firstPacket.length);
				// count the data length sent
				this.size += readSize;
			}
			// send the rest of the file in chunks
			while (true) {
				// The first read sits outside this try, so its failure reaches the outer
				// IOException handler; a failure here instead ends the loop with FILE_ERROR and
				// without cleanUp.
				try {
					readSize = fileInput.read(chunk);
				} catch (IOException e) {
					WebPrintLog.warning(CLASS_NAME, "sendFile",
							"Can not read file stream.");
					sendResult = NetworkStatus.FILE_ERROR;
					readSize = 0;
				}
				// checkState runs only when data was read and may block while suspended; it
				// returns false once a stop has arrived.
				if (readSize > 0 && checkState()) {
					outputStream.write(chunk, 0, readSize);
					// force output the buffer
					outputStream.flush();

					this.size += readSize;

				} else {

					// The loop ends at end of file, on a read failure or on a stop; only the stop
					// case closes the connection, otherwise the socket stays open for the next
					// file.
					if (this.isStop) {
						WebPrintLog.info(CLASS_NAME, "sendFile",
								"Job is canceled by user..");
						sendResult = NetworkStatus.USER_CANCEL;
						cleanUp();
					} else {
						WebPrintLog.info(CLASS_NAME, "sendFile",
								"Successfully to send the File:"
										+ file.getName());
					}
					break;
				}
			}

		} catch (FileNotFoundException e) {
			WebPrintLog.warning(CLASS_NAME, "sendFile", "Can not find the file.");
			sendResult = NetworkStatus.FILE_ERROR;
		} catch (IOException e) {
			// Covers socket write failures and the first file read, and closes the connection.
			WebPrintLog.error(CLASS_NAME, "sendFile", "I/O error occur.");
			sendResult = NetworkStatus.NETWORK_ERROR;
			cleanUp();
		} catch (InterruptedException e) {
			// Only checkState's sleep throws this.
			WebPrintLog.error(CLASS_NAME, "sendFile", "Thread error occur.");
			sendResult = NetworkStatus.THREAD_ERROR;
			cleanUp();
		} finally {
			// A close failure replaces whatever result was set before with FILE_ERROR.
			if (fileInput != null) {
				try {
					fileInput.close();
				} catch (IOException e) {
					WebPrintLog.warning(CLASS_NAME, "sendFile",
							"Can not close the file inputstream.");
					sendResult = NetworkStatus.FILE_ERROR;
				}
			}
		}

		return sendResult;

	}

	/**
	 * Try to resend the file. It will send the print header first then the file
	 * content.
	 * 
	 * @param head
	 *            the print header
	 * 
	 * @param file
	 *            the file to resend
	 * 
	 * @param size
	 *            the size to skip
	 * 
	 * @return whether send the file successfully
	 */
	public NetworkStatus resendFile(ByteArrayOutputStream head, File file,
			int size) {
		// The header is stored without setHeadData's checks; a null head makes sendFile return
		// HEADINFO_ERROR after the skip.
		this.headInfo = head;
		return sendFile(file, size);
	}

	/**
	 * 
	 * Convert the spooled file to a new printer job file.
	 * 
	 * @param outfile
	 *            the resulting printer job file
	 * 
	 * @param infile
	 *            the source spooled file
	 * 
	 * @param size
	 *            the size to skip
	 * @return whether the convert successful
	 */
	public NetworkStatus sendFile(File outfile, File infile, int size) {
		// The socket stream is saved and restored below, so later sends go to the printer again.
		DataOutputStream socketStream = this.outputStream;
		NetworkStatus fileResult;
		try {
			this.outputStream = new DataOutputStream(new FileOutputStream(
					outfile));
		} catch (FileNotFoundException e) {

			// The swap never happened here, so outputStream still holds the socket stream.
			return NetworkStatus.SYSTEM_ERROR;
		}
		fileResult = this.sendFile(infile,  size);

		try {
			// After a stop or I/O error the inner call has already run cleanUp, which also closed
			// clientSocket although the old stream is restored.
			if (this.outputStream != null) {
				this.outputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.outputStream = socketStream;
		return fileResult;

	}

	/**
	 * Close the connection.
	 * 
	 * @return whether clean up successfully
	 */
	public NetworkStatus cleanUp() {

		// Both closes are attempted even if the first fails, and either failure gives
		// DISCONNECT_ERROR; the fields are not cleared.
		NetworkStatus cleanResult = NetworkStatus.NO_ERROR;
		if (outputStream != null) {
			try {
				outputStream.close();

			} catch (IOException e) {
				WebPrintLog.warning(CLASS_NAME, "cleanUp",
						"Can not close the outputstream.");
				cleanResult = NetworkStatus.DISCONNECT_ERROR;
			}
		}

		if (clientSocket != null) {
			try {
				clientSocket.close();
			} catch (IOException e) {
				WebPrintLog.warning(CLASS_NAME, "cleanUp",
						"Can not close the socket.");
				cleanResult = NetworkStatus.DISCONNECT_ERROR;
			}
		}
		return cleanResult;
	}

	/**
	 * Stop the job.
	 */
	public void doStop() {
		// sendFile sees the stop before its next chunk, suspended or not; once set, nothing in
		// the class clears it.
		this.isStop = true;

	}

	/**
	 * Suspend the job.
	 */
	public void doSuspend() {
		this.isSuspend = true;

	}

	/**
	 * Resume the job.
	 */
	public void doResume() {
		// checkState clears it when the job goes on, so a later doSuspend waits again.
		this.isResume = true;

	}

	/**
	 * Check the job status.
	 * 
	 * @return whether the job can be continued
	 * @throws InterruptedException
	 *             the interruption
	 */
	public boolean checkState() throws InterruptedException {

		// Polls once per second; when stop and resume are both set, stop wins because it is
		// checked first.
		while (this.isSuspend) {
			WebPrintLog.info(CLASS_NAME, "checkState", "Suspend the job.");
			Thread.sleep(1000l);

			if (this.isStop) {
				WebPrintLog.info(CLASS_NAME, "checkState", "Stop the job.");
				return false;
			}

			if (this.isResume) {
				WebPrintLog.info(CLASS_NAME, "checkState", "Resume the job.");
				isSuspend = false;
				isResume = false;
			}
		}

		return !this.isStop;

	}

	/**
	 * Get the size of the sent data.
	 * 
	 * @return the sent data size
	 */
	public long getSentDataSize() {
		// Counts header-free file bytes plus skips from every call on this object; nothing resets
		// it.
		return this.size;
	}

	/**
	 * Skip a file directly instead of the sent.
	 * 
	 * @param fileSize
	 *            the size to skip
	 */
	public void skipInvalidFile(long fileSize) {
		// Advances the counter by the file size without reading or writing anything.
		this.size += fileSize;

	}
}
