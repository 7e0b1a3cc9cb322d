package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.io.TempDir;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;

/** Test helper: the main window as a user drives it, with its messages captured. */
abstract class MainWindow {

    @TempDir
    File dir;

    final List<String> messages = new CopyOnWriteArrayList<>();
    WebPrintTool tool;

    /** Opens the main window as the initial setting dialog does, with messages captured. */
    void open() throws Exception {
        tool = Gui.onEdt(() -> {
            WebPrintTool app = new WebPrintTool("en", "127.0.0.1") {
                @Override
                public void showMessg(String message, int messgeType) {
                    messages.add(message);
                }
            };
            JFrame frame = new JFrame();
            frame.add("Center", app);
            frame.setSize(785, 445);
            app.start();
            frame.setVisible(true);
            return app;
        });
        Gui.onEdt(() -> null);
    }

    static <T extends Component> T named(Component root, Class<T> type, String name) {
        return Gui.find((java.awt.Container) root, type, c -> name.equals(c.getName()));
    }

    /**
     * Types the folder into the path box, as a user does, then presses Add All and waits until it has
     * run or has opened its message box.
     */
    void addAll(File folder) throws Exception {
        Gui.onEdt(() -> {
            named(tool, JComboBox.class, "DirHistory").setSelectedItem(folder.getPath());
            return null;
        });
        click(tool, "AddAll");
        Gui.onEdt(() -> null);
    }

    static void click(Component root, String name) {
        SwingUtilities.invokeLater(() -> named(root, AbstractButton.class, name).doClick());
    }

    /** Presses Print and waits for the message the job ends with. */
    String print() throws Exception {
        messages.clear();
        click(tool, "Print");
        return message();
    }

    /** Waits for the first message shown since the list was last cleared. */
    String message() throws Exception {
        for (int i = 0; i < 300 && messages.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse(messages.isEmpty(), "no message was shown");
        return messages.get(0);
    }

    static void select(JTable table, int row) throws Exception {
        Gui.onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            return null;
        });
    }

    /** Waits for a showing window that holds a matching component, as a user waits for a dialog. */
    static <T extends Component> T shown(Class<T> type, Predicate<T> test) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = Gui.onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    T c = w.isShowing() ? Gui.find(w, type, test) : null;
                    if (c != null) {
                        return c;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return fail("no window shows a " + type.getSimpleName());
    }

    /** Presses OK on the message box that shows the text, and fails when none shows it. */
    static void answer(String text) throws Exception {
        JOptionPane pane = shown(JOptionPane.class, p -> text.equals(p.getMessage()));
        String ok = LanguageRes.getInstance().getRes("CMN_BTN_OK");
        AbstractButton button = Gui.find(pane, AbstractButton.class, b -> ok.equals(b.getText()));
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Ticks print to file on the Advanced tab and picks the folder, as a user does. */
    void printTo(File out) throws Exception {
        click(tool, "Print2File2");
        pick("P2fChoose", out);
    }

    /** Picks the file in the named chooser once it shows. */
    static void pick(String chooserName, File file) throws Exception {
        JFileChooser chooser = shown(JFileChooser.class, c -> chooserName.equals(c.getName()));
        Gui.onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /** The one job file that print to file wrote into the folder for the named input. */
    static String printed(File out, String name) throws Exception {
        File[] made = out.listFiles((d, n) -> n.matches(java.util.regex.Pattern.quote(name) + "\\.\\d{6}\\.prn"));
        assertEquals(1, made.length, name);
        return new String(Files.readAllBytes(made[0].toPath()), StandardCharsets.ISO_8859_1);
    }

    File write(File folder, String name, String data) throws Exception {
        folder.mkdirs();
        File f = new File(folder, name);
        Files.write(f.toPath(), data.getBytes(StandardCharsets.ISO_8859_1));
        return f;
    }

    static String done(String key, String name) {
        return DataProcessor.formatString(LanguageRes.getInstance().getRes(key), new Object[] { name });
    }

}
