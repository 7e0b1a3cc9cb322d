/*
 * Each test writes bytes to a temporary file, builds a PDLFile on it, runs analyze, and then
 * checks the type returned by a second analyze call and the start position. The expected positions
 * are one-based. A '%' at index 3 gives 4, and -1 stands for no language found.
 */
package jp.co.velralio.webprinttool.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDLFileTest {

    @TempDir
    File dir;

    private PDLFile analyzed(String name, byte[] data) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        PDLFile pdl = new PDLFile(f);
        pdl.analyze();
        return pdl;
    }

    private PDLFile analyzed(String name, String data) throws Exception {
        // ISO-8859-1 maps each char to exactly one byte, so string lengths such as pjl.length()
        // equal byte offsets in the file.
        return analyzed(name, data.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Each signature gives its type, and the start position leaves out leading blank bytes and PJL. */
    @Test
    void typeAndStartPositionPerSignature() throws Exception {
        PDLFile pdf = analyzed("a.pdf", "\r\n\0%PDF-1.4\n%%EOF\n");
        // Calling analyze a second time on the same object must give the same type as the first
        // call made in the helper.
        assertEquals(PDLType.PDF, pdf.analyze());
        // CR, LF and NUL fill indices 0 to 2, so the '%' at index 3 is reported as position 4.
        assertEquals(4, pdf.getStartPDLPos());

        PDLFile tiff = analyzed("a.tif", new byte[] { 'I', 'I', 0x2a, 0, 8, 0, 0, 0 });
        assertEquals(PDLType.TIFF, tiff.analyze());
        assertEquals(1, tiff.getStartPDLPos());

        String pjl = "\u001b%-12345X@PJL\n@PJL ENTER LANGUAGE = HPGL2\n";
        PDLFile gl2 = analyzed("a.plt", pjl + "\u001b%1BIN;SP1;PD0,0;");
        assertEquals(PDLType.GL2, gl2.analyze());
        // One past the PJL length is the first byte after the PJL block, counted from one. That
        // byte is the ESC that opens the HP-GL/2 data.
        assertEquals(pjl.length() + 1, gl2.getStartPDLPos());

        PDLFile unknown = analyzed("a.txt", "hello world");
        assertEquals(PDLType.UNKNOWN, unknown.analyze());
        assertEquals(-1, unknown.getStartPDLPos());
    }

    /** HP-GL after CR/LF or after PJL that names no language: the extension commands there are skipped too. */
    @Test
    void extensionCommandsSkippedAfterLeadingLineBreakOrPjl() throws Exception {
        PDLFile gl = analyzed("b.hpg", "\r\nFF1;MA2;IN;SP1;PD0,0;");
        assertEquals(PDLType.GL, gl.analyze());
        // Two bytes of CR/LF, then the eight bytes of "FF1;MA2;", then one more because positions
        // start at one. This gives 11, the 'I' of "IN;".
        assertEquals(2 + 8 + 1, gl.getStartPDLPos());

        String pjl = "\u001b%-12345X@PJL\n@PJL JOB\n";
        PDLFile afterPjl = analyzed("c.hpg", pjl + "FF1;MA2;IN;SP1;PD0,0;");
        assertEquals(PDLType.GL, afterPjl.analyze());
        assertEquals(pjl.length() + 8 + 1, afterPjl.getStartPDLPos());
    }
}
