package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.ui.SelectedFileTable;

class SettingsTest extends MainWindow {

    private static final String PDF = "%PDF-1.4\n%%EOF\n";

    private void set(String name, Object item) throws Exception {
        Gui.onEdt(() -> {
            named(tool, JComboBox.class, name).setSelectedItem(item);
            return null;
        });
    }

    /** A wrong user code stops the job with its message; a changed tab value reaches the next job's header. */
    @Test
    void changedSettingsReachTheNextJobAndAWrongUserCodeIsRefused() throws Exception {
        open();
        File out = new File(dir, "out");
        printTo(out);
        addAll(write(new File(dir, "files"), "a.pdf", PDF).getParentFile());
        Gui.onEdt(() -> {
            named(tool, JPasswordField.class, "UserCode").setText("12a");
            return null;
        });
        click(tool, "Print");
        answer(LanguageRes.getInstance().getRes("EMSG_USRCD_INV"));
        Thread.sleep(500);
        assertTrue(messages.isEmpty(), messages.toString());

        Gui.onEdt(() -> {
            named(tool, JPasswordField.class, "UserCode").setText("1234");
            return null;
        });
        set("PrintQuality", "VL_PNT_FL");
        assertEquals(done("MSG_JOB_DONE", "a.pdf"), print());
        String job = printed(out, "a.pdf");
        assertTrue(job.contains("@PJL SET QUALITY = FL"), job);
        assertTrue(job.contains("@PJL SET USERCODE = \"1234\""), job);
    }

    /** Colour mode picks the editable pen column; a manual tray disables TIFF sync cut and enables print direction. */
    @Test
    void linkedControlsFollowColourModeAndTray() throws Exception {
        open();
        click(tool, "PenSetting2");
        click(tool, "ColorMode2");
        JTable pens = named(tool, JTable.class, "PenList");
        Callable<List<Boolean>> densityAndColour = () -> List.of(pens.isCellEditable(0, 3), pens.isCellEditable(0, 4));
        assertEquals(List.of(true, false), Gui.onEdt(densityAndColour));
        click(tool, "ColorMode1");
        assertEquals(List.of(false, true), Gui.onEdt(densityAndColour));

        Callable<List<Boolean>> syncCutAndPrintDir = () -> List.of(named(tool, AbstractButton.class, "TIFF_SynCut1").isEnabled(),
                named(tool, AbstractButton.class, "TIFF_PrintDir1").isEnabled());
        set("InputTray", "VL_PPTRAY_BYP");
        assertEquals(List.of(false, true), Gui.onEdt(syncCutAndPrintDir));
        set("InputTray", "VL_PPTRAY_AT");
        assertEquals(List.of(true, false), Gui.onEdt(syncCutAndPrintDir));
    }

    /** Individual settings: OK gives the row its own condition, which only its job uses; Cancel keeps it. */
    @Test
    void individualSettingsApplyToTheirFileOnly() throws Exception {
        open();
        File out = new File(dir, "out");
        printTo(out);
        File files = new File(dir, "files");
        write(files, "a.pdf", PDF);
        addAll(write(files, "b.pdf", PDF).getParentFile());
        SelectedFileTable rows = named(tool, SelectedFileTable.class, "SelectedList");
        select(rows, 0);
        individual("VL_PNT_FL", "DiffOK");
        individual("VL_PNT_HS", "DiffCancel");
        assertEquals("VL_PNT_FL", Gui.onEdt(() -> rows.getDiffInfo().getPrintPref("DT_PNTQLT", "COMMON")));

        print();
        assertTrue(printed(out, "a.pdf").contains("@PJL SET QUALITY = FL"));
        assertTrue(printed(out, "b.pdf").contains("@PJL SET QUALITY = ST"));

        individual(null, "DiffDefault");
        click(shown(JTabbedPane.class, t -> "DiffTab".equals(t.getName())).getTopLevelAncestor(), "DiffOK");
        Thread.sleep(300);
        assertNull(Gui.onEdt(rows::getDiffInfo));
    }

    /** Save writes a .ucf file, Load brings its values back after a change, RestoreDef the defaults; a bad file is refused. */
    @Test
    void saveLoadAndRestoreDefaults() throws Exception {
        open();
        set("PrintQuality", "VL_PNT_FL");
        choose("Save", new File(dir, "mine"));
        assertEquals(List.of(LanguageRes.getInstance().getRes("MSG_SAVE_DONE")), messages);
        File saved = new File(dir, "mine.ucf");
        assertTrue(saved.isFile());

        set("PrintQuality", "VL_PNT_HS");
        choose("Load", saved);
        assertEquals(List.of(LanguageRes.getInstance().getRes("MSG_LOAD_DONE")), messages);
        assertEquals("VL_PNT_FL", quality());

        click(tool, "RestoreDef");
        Thread.sleep(300);
        assertEquals("VL_PNT_ST", quality());

        File bad = write(dir, "bad.ucf", "not json");
        click(tool, "Load");
        pick("Configuration", bad);
        answer(done("EMSG_FILE_READ", bad.getPath()));
        assertEquals("VL_PNT_ST", quality());
        // Save stored the temporary file as the user's settings; the next window starts from the defaults.
        Preferences.userNodeForPackage(PrintCondition.class).clear();
    }

    /** A pen set written to a .psd file comes back after Default; a write that fails shows the write error. */
    @Test
    void penSetsAreWrittenAndReadBack() throws Exception {
        open();
        click(tool, "PenSetting2");
        JTable pens = named(tool, JTable.class, "PenList");
        Object density = Gui.onEdt(() -> pens.getValueAt(0, 3));
        Gui.onEdt(() -> {
            pens.setValueAt(30, 0, 3);
            return null;
        });
        click(tool, "Write");
        pick("PenDialog", new File(dir, "pens"));
        File saved = new File(dir, "pens.psd");
        for (int i = 0; i < 50 && !saved.isFile(); i++) {
            Thread.sleep(100);
        }
        click(tool, "Default");
        Thread.sleep(300);
        assertEquals(density, Gui.onEdt(() -> pens.getValueAt(0, 3)));

        click(tool, "Read");
        pick("PenDialog", saved);
        Thread.sleep(300);
        assertEquals(30, Gui.onEdt(() -> pens.getValueAt(0, 3)));

        File unwritable = new File(dir, "no/such/pens.psd");
        click(tool, "Write");
        pick("PenDialog", unwritable);
        answer(done("EMSG_FILE_WRITE", unwritable.getPath()));
    }

    /** With log output on, the lines logged so far and those of the next job go into the picked file. */
    @Test
    void logOutputGoesToThePickedFile() throws Exception {
        open();
        File out = new File(dir, "out");
        printTo(out);
        File a = write(new File(dir, "files"), "a.pdf", PDF);
        addAll(a.getParentFile());
        click(tool, "Output Log2");
        pick("LogChoose", new File(dir, "trace"));
        File log = new File(dir, "trace.log");
        Thread.sleep(300);
        assertEquals(log.getPath(), Gui.onEdt(() -> named(tool, JTextField.class, "OutPutFileName").getText()));

        print();
        click(tool, "Output Log1");
        Thread.sleep(300);
        String lines = new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(lines.contains("WebPrintTool Start Successfully!"), lines);
        assertTrue(lines.contains("The filepath is " + a.getPath()), lines);
    }

    private String quality() throws Exception {
        return Gui.onEdt(() -> (String) named(tool, JComboBox.class, "PrintQuality").getSelectedItem());
    }

    /** Presses the button and picks the file in the configuration chooser it opens. */
    private void choose(String button, File file) throws Exception {
        messages.clear();
        click(tool, button);
        pick("Configuration", file);
        message();
    }

    /** Opens the selected row's individual settings, picks the print quality and presses the button. */
    private void individual(String quality, String button) throws Exception {
        click(tool, "Individual");
        JTabbedPane tabs = shown(JTabbedPane.class, t -> "DiffTab".equals(t.getName()));
        Gui.onEdt(() -> {
            if (quality != null) {
                named(tabs, JComboBox.class, "PrintQuality").setSelectedItem(quality);
            }
            return null;
        });
        click(tabs.getTopLevelAncestor(), button);
        Thread.sleep(300);
    }
}
