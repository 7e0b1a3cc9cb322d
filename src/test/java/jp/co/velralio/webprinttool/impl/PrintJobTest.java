package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.core.PDLFile;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.ui.SelectedFileTable;
import printer.PrinterStandIn;

class PrintJobTest extends MainWindow {

    private static final String UEL = "\u001b%-12345X";
    private static final String GL2_PJL = UEL + "@PJL\n@PJL ENTER LANGUAGE = HPGL2\n";

    private File printFiles() throws Exception {
        File files = new File(dir, "files");
        write(files, "a.pdf", "%PDF-1.4\n%%EOF\n");
        write(files, "b.tif", "II*\u0000\u0008\u0000\u0000\u0000");
        write(files, "c.plt", GL2_PJL + "\u001b%1BIN;SP1;PD0,0;");
        return files;
    }

    /** The body each file must arrive with: its bytes from the start position, its own PJL left out. */
    private static String body(PDLFile file) throws Exception {
        String data = new String(Files.readAllBytes(file.getFile().toPath()), StandardCharsets.ISO_8859_1);
        return data.startsWith(GL2_PJL) ? data.substring(GL2_PJL.length()) : data;
    }

    private static String language(PDLFile file) {
        String name = file.getFile().getName();
        return name.endsWith(".pdf") ? "PDF" : name.endsWith(".tif") ? "RTF" : "HPGL2";
    }

    /**
     * A file of unknown type alone is refused with its message; the next job, two collated copies
     * of a PDF, a TIFF and an HP-GL/2 file, reaches the printer with each file's header and body.
     */
    @Test
    void printSendsEachFileWithItsHeaderToThePrinter() throws Exception {
        File jobs = new File(dir, "jobs");
        try (ServerSocket server = new ServerSocket(9100)) {
            Thread receiver = new Thread(() -> {
                try {
                    PrinterStandIn.receive(server, jobs);
                } catch (Exception closed) {
                    // the test closes the socket
                }
            });
            receiver.setDaemon(true);
            receiver.start();
            open();

            addAll(new File(write(new File(dir, "other"), "z.txt", "hello world").getParent()));
            assertEquals(done("EMSG_FILE_SP", "z.txt"), print());

            Gui.onEdt(() -> {
                named(tool, AbstractButton.class, "RemoveAll").doClick();
                named(tool, JSpinner.class, "Copies").setValue(2);
                named(tool, AbstractButton.class, "Collate2").doClick();
                return null;
            });
            addAll(printFiles());
            List<PDLFile> sent = named(tool, SelectedFileTable.class, "SelectedList").getAllSelectedFiles();
            assertEquals(3, sent.size());
            assertEquals(done("MSG_JOB_DONE", sent.get(2).getFile().getName()), print());

            File job = new File(jobs, "job-2.prn");
            for (int i = 0; i < 50 && !job.exists(); i++) {
                Thread.sleep(100);
            }
            String received = new String(Files.readAllBytes(job.toPath()), StandardCharsets.ISO_8859_1);
            String[] parts = received.split(java.util.regex.Pattern.quote(UEL), -1);
            assertEquals(7, parts.length, received);
            for (int i = 0; i < 6; i++) {
                PDLFile file = sent.get(i % 3);
                String part = parts[i + 1];
                assertTrue(part.contains("@PJL SET QTY = 1"), part);
                assertTrue(part.contains("@PJL ENTER LANGUAGE = " + language(file)), part);
                assertTrue(part.endsWith(body(file)), part);
            }
        }
    }

    /** Print to file: the folder picked on the Advanced tab gets name.HHmmss.prn per file. */
    @Test
    void printToFileWritesOneJobFilePerInput() throws Exception {
        open();
        File out = new File(dir, "out");
        printTo(out);
        addAll(printFiles());
        List<PDLFile> sent = named(tool, SelectedFileTable.class, "SelectedList").getAllSelectedFiles();
        assertEquals(done("MSG_JOB_DONE", sent.get(2).getFile().getName()), print());

        for (PDLFile file : sent) {
            String written = printed(out, file.getFile().getName());
            assertTrue(written.startsWith(UEL));
            assertTrue(written.contains("@PJL ENTER LANGUAGE = " + language(file)), written);
            assertTrue(written.endsWith(body(file)), written);
        }
    }

    /** Cancel during a long send: the progress dialog asks, and OK stops the job with its message. */
    @Test
    void cancelAndOkStopTheJob() throws Exception {
        File files = new File(dir, "big");
        files.mkdirs();
        byte[] tiff = new byte[16 * 1024 * 1024];
        System.arraycopy(new byte[] { 'I', 'I', 0x2a, 0, 8 }, 0, tiff, 0, 5);
        Files.write(new File(files, "big.tif").toPath(), tiff);
        try (ServerSocket server = new ServerSocket(9100)) {
            Thread slowPrinter = new Thread(() -> {
                try (java.net.Socket s = server.accept(); java.io.InputStream in = s.getInputStream()) {
                    byte[] b = new byte[1024];
                    while (in.read(b) > 0) {
                        Thread.sleep(1);
                    }
                } catch (Exception closed) {
                    // the job was stopped
                }
            });
            slowPrinter.setDaemon(true);
            slowPrinter.start();
            open();
            addAll(files);
            messages.clear();
            click(tool, "Print");
            String cancel = LanguageRes.getInstance().getRes("CMN_BTN_CAN");
            AbstractButton button = shown(AbstractButton.class, b -> cancel.equals(b.getText()) && b.isShowing());
            SwingUtilities.invokeLater(button::doClick);
            String ok = LanguageRes.getInstance().getRes("CMN_BTN_OK");
            AbstractButton answer = shown(AbstractButton.class, b -> ok.equals(b.getText())
                    && SwingUtilities.getAncestorOfClass(javax.swing.JOptionPane.class, b) != null);
            SwingUtilities.invokeLater(answer::doClick);
            message();
            assertEquals(List.of(done("MSG_JOB_ABORT", "big.tif")), messages);
        }
    }
}
