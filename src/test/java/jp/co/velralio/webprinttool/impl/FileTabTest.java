/*
 * Drives the file tab of a real main window through MainWindow's helpers: open, addAll, click,
 * select and answer. It then reads the queue back as bare file names. The second test calls
 * DataProcessor.getAllFiles directly, with no window.
 */
package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.ui.SelectedFileTable;

class FileTabTest extends MainWindow {

    /** Add, Add All, Up, Down, Remove and Remove All change the queue; more than 99 files are refused whole. */
    @Test
    void theQueueFollowsTheButtonsAndHoldsAtMost99Files() throws Exception {
        // open sets tool, so it must run before any lookup by name.
        open();
        File files = new File(dir, "files");
        for (String name : new String[] { "a.pdf", "b.tif", "c.plt" }) {
            write(files, name, "x");
        }
        addAll(files);
        SelectedFileTable rows = named(tool, SelectedFileTable.class, "SelectedList");
        select(rows, 2);
        // Row 2 is c.plt, and Up swaps it with b.tif.
        click(tool, "Up");
        assertEquals(List.of("a.pdf", "c.plt", "b.tif"), names(rows));
        click(tool, "Down");
        // Down restores the order, so the selection has moved with c.plt to row 1.
        assertEquals(List.of("a.pdf", "b.tif", "c.plt"), names(rows));
        select(rows, 0);
        click(tool, "Remove");
        assertEquals(List.of("b.tif", "c.plt"), names(rows));
        select(named(tool, JTable.class, "FileList"), 0);
        // Row 0 of the folder list is a.pdf, and Add appends it at the end of the queue.
        click(tool, "Add");
        assertEquals(List.of("b.tif", "c.plt", "a.pdf"), names(rows));

        File many = new File(dir, "many");
        for (int i = 0; i < 97; i++) {
            write(many, String.format("f%02d.pdf", i), "x");
        }
        addAll(many);
        // 3 queued files plus 97 new ones make 100, above the limit of 99. The batch is refused as
        // a whole, with a message naming 99.
        answer(done("EMSG_JOBFILE_CNT", "99"));
        assertEquals(3, names(rows).size());
        click(tool, "RemoveAll");
        addAll(many);
        // After Remove All, the same 97 files fit, because 97 is at most 99.
        assertEquals(97, names(rows).size());
    }

    /** A dropped folder whose sub-folders hold more than 99 files between them is refused whole. */
    @Test
    void aDropCountsTheFilesOfEverySubFolder() throws Exception {
        File drop = new File(dir, "drop");
        for (int i = 0; i < 120; i++) {
            // i % 2 splits the 120 files into sub0 and sub1, 60 each. Neither folder alone exceeds
            // 99, but their total of 120 does, so getAllFiles returns null.
            write(new File(drop, "sub" + i % 2), "f" + i + ".pdf", "x");
        }
        assertNull(DataProcessor.getAllFiles(List.of(drop), 0));
    }

    private static List<String> names(SelectedFileTable rows) throws Exception {
        return Gui.onEdt(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getRowCount(); i++) {
                // Only the file name is compared, since every path lies under the temporary
                // folder.
                names.add(new File(rows.getFilePath(i)).getName());
            }
            return names;
        });
    }
}
