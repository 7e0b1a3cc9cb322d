package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.snmp4j.Snmp;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.define.LanguageRes;
import printer.PrinterStandIn;

class InitialSettingTest {

    private final List<String> messages = new ArrayList<>();

    private JavaAppInitalSettingDialog open() throws Exception {
        // The locale is set before the dialog is built, so the dialog and text() read the same
        // English bundle.
        LanguageRes.getInstance().setLocale("en");
        return Gui.onEdt(() -> {
            JFrame frame = new JFrame();
            // The override replaces the dialog's own message display. Each message is only
            // appended to messages.
            JavaAppInitalSettingDialog dialog = new JavaAppInitalSettingDialog(frame) {
                @Override
                public void showMessageDialog(String msg, int msgType) {
                    messages.add(msg);
                }
            };
            frame.setContentPane(dialog);
            return dialog;
        });
    }

    private String pressOk(JavaAppInitalSettingDialog dialog, String address) throws Exception {
        messages.clear();
        Gui.onEdt(() -> {
            // The first text field in pre-order is taken as the address field, so the dialog must
            // not place another text field before it.
            JTextField ip = Gui.find(dialog, JTextField.class, t -> true);
            ip.setText(address);
            // The OK button is found by its bundle text, not by a component name.
            Gui.find(dialog, AbstractButton.class, b -> text("CMN_BTN_OK").equals(b.getText())).doClick();
            return null;
        });
        return messages.isEmpty() ? null : messages.get(0);
    }

    private static String text(String key) {
        return LanguageRes.getInstance().getRes(key);
    }

    /** The program starts as main does: the setting panel shows bundle texts, not keys. */
    @Test
    void startShowsTextsFromTheBundle() throws Exception {
        JavaAppInitalSettingDialog dialog = open();
        List<JComponent> texts = new ArrayList<>();
        texts.addAll(Gui.all(dialog, JLabel.class, l -> true));
        texts.addAll(Gui.all(dialog, AbstractButton.class, b -> !b.getText().isEmpty()));
        assertFalse(texts.isEmpty());
        for (JComponent c : texts) {
            String shown = c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText();
            // The pattern matches upper-case words joined by underscores, such as APP_TITLE. A key
            // shown in place of its text fails here.
            assertFalse(shown.matches("[A-Z0-9]+_[A-Z0-9_]+"), shown);
        }
        assertNotEquals("APP_TITLE", text("APP_TITLE"));
    }

    /** A blank or malformed address or a silent printer is refused; the stand-in opens the main window in inch. */
    @Test
    void okProbesThePrinterAndOpensTheMainWindow() throws Exception {
        JavaAppInitalSettingDialog dialog = open();
        assertEquals(text("EMSG_INPUT_IP_BLANK"), pressOk(dialog, ""));
        assertEquals(text("EMSG_INPUT_IP_FORMAT"), pressOk(dialog, "1.2.3"));
        // In turn: an empty address, an address with only three parts, and a well-formed address
        // that no agent answers yet.
        assertEquals(text("EMSG_NOT_FOUND_PRINT_MACHINE"), pressOk(dialog, "127.0.0.1"));

        // listen returns the Snmp session, which the finally block closes even if OK fails.
        Snmp agent = new PrinterStandIn("Model X", 3).listen("127.0.0.1/161");
        try {
            Gui.onEdt(() -> {
                Gui.find(dialog, javax.swing.JCheckBox.class, c -> true).setSelected(true);
                return null;
            });
            assertNull(pressOk(dialog, "127.0.0.1"));
        } finally {
            agent.close();
        }
        String title = text("APP_TITLE") + " <Model X>";
        assertTrue(Gui.onEdt(() -> {
            // Frame.getFrames lists every frame of the application, and only a showing one with
            // the exact title counts.
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && title.equals(f.getTitle())) {
                    return true;
                }
            }
            return false;
        }));
        assertTrue(LanguageRes.getInstance().getNAPrinter());

        // The saved address is in the field that OK reads, before the field has ever had the focus.
        JavaAppInitalSettingDialog next = open();
        // A freshly built dialog already holds the address accepted by OK in its first text field.
        assertEquals("127.0.0.1", Gui.onEdt(() -> Gui.find(next, JTextField.class, t -> true).getText()));
    }
}
