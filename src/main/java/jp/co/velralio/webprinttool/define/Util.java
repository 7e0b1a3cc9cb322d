/*
 * Static helpers: single-byte ASCII control and separator codes, the name of the calling method,
 * strict checks that a string is an IPv4 or IPv6 literal, and three ways to replace every
 * FontUIResource default in UIManager.
 */
package jp.co.velralio.webprinttool.define;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Util<br>
 * Utility class
 * 
 */
public class Util {
	
	public final static byte NUL = 0x00;
	public final static byte LF = 0x0a;
	public final static byte CR = 0x0d;
	public final static byte SPACE = 0x20;
	public final static byte TAB = 0x09;
	public final static byte ESC = 0x1b;
	public final static byte DC2 = 0x12;
	public final static byte COLON = 0x3a;
	public final static byte EQUAL = 0x3d;
	
	public static String getMethodName() {
		// Index 0 is getStackTrace itself, 1 is this method and 2 is its caller, so a call from
		// setMeasureUnit returns "setMeasureUnit".
		return Thread.currentThread().getStackTrace()[2].getMethodName();
	}
	
	public static boolean isValidInet4Address(String str) {
		try {
			// getByName also accepts host names and may do a lookup for them. Comparing the result
			// with the input rejects such names, so "localhost" returns false.
			InetAddress addr = InetAddress.getByName(str);
			return (addr instanceof Inet4Address && addr.getHostAddress().equals(str));
		} catch (UnknownHostException e) {
			// Do nothing;
		}
		return false;
	}
	
	public static boolean isValidInet6Address(String str) {
		try {
			InetAddress addr = InetAddress.getByName(str);
			// Only a string equal to the address Java renders back passes.
			return (addr instanceof Inet6Address && addr.getHostAddress().equals(str));
		} catch (UnknownHostException e) {
			// Do nothing;
		}
		return false;
	}

	public static Font[] getSupportFontList() {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		return env.getAllFonts();
	}

	public static void setUIDefaultFont() {
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				// The font is read from the look and feel defaults, not from any override, so this
				// puts the original fonts back; the new FontUIResource keeps each one marked as a
				// UI default.
				Font font = UIManager.getLookAndFeelDefaults().getFont(key);
				UIManager.put(key, new javax.swing.plaf.FontUIResource(font));
			}
		}
	}

	public static void setUIFont(String gothicFont) {
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				Font org = UIManager.getLookAndFeelDefaults().getFont(key);
				// Each key keeps its own style and size, and only the family name is swapped.
				Font font = new Font(gothicFont, org.getStyle(), org.getSize());
				UIManager.put(key, new javax.swing.plaf.FontUIResource(font));
			}
		}
	}

	public static void setUIFont(Font font) {
		// One resource is shared by every key, so all components get the same family, style and
		// size.
		FontUIResource fresource = new FontUIResource(font);
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, fresource);
			}
		}
	}
}
