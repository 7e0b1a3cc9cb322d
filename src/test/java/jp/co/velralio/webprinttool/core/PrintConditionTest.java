/*
 * Tests convert UI values into the values sent to the printer through getSettingItems, and compare
 * conditions with isEqual. Each test changes one pref at a time on the same instance, so every
 * later assertion also depends on the earlier setPrintPref calls.
 */
package jp.co.velralio.webprinttool.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class PrintConditionTest {

    /**
     * TIFF values are scaled to the printer's units with a point, also where the locale writes a comma; an
     * empty user code is dropped, the pen switch follows the pen set.
     */
    @Test
    void settingItemsConvertTiffValuesUserCodeAndPens() {
        PrintCondition ui = new PrintCondition();
        ui.setPrintPref("DT_OFFSET_X", "125", "TIFF");
        ui.setPrintPref("DT_TIFF_CSTM_RATIO", "150", "TIFF");
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma. The saved locale is restored in finally so that
        // other tests keep theirs even when conversion throws.
        Locale.setDefault(Locale.GERMANY);
        PrintCondition sent;
        try {
            sent = ui.getSettingItems();
        } finally {
            Locale.setDefault(locale);
        }
        // The sent values show the scaling: 125 becomes 12.5, a factor of ten down, and 150
        // becomes 1.5, a factor of a hundred down. Both are written with a point despite the comma
        // locale.
        assertEquals("12.5", sent.getPrintPref("DT_OFFSET_X", "TIFF"));
        assertEquals("1.5", sent.getPrintPref("DT_TIFF_CSTM_RATIO", "TIFF"));
        // With no user code set, the key is left out of COMMON entirely rather than sent empty.
        assertFalse(sent.getObject("COMMON").has("DT_USER_CD"));
        assertEquals("CMN_BOOL_OFF", sent.getPrintPref("DT_EXT_PENSW", "GL_GL2"));

        ui.setPrintPref("DT_USER_CD", "1234", "COMMON");
        ui.setPrintPref("DT_PEN_SET", "VL_PEN_USE_CSTM", "GL_GL2");
        sent = ui.getSettingItems();
        assertEquals("1234", sent.getPrintPref("DT_USER_CD", "COMMON"));
        // Choosing the custom pen set switches the extension pen flag on, while the default set
        // above gave off.
        assertEquals("CMN_BOOL_ON", sent.getPrintPref("DT_EXT_PENSW", "GL_GL2"));

        ui.setPrintPref("DT_IMGQ", "x", "TIFF");
        // One invalid value, "x" for image quality, makes the whole conversion return null.
        assertNull(ui.getSettingItems());
    }

    /** The automatic tray joins four TIFF parts into the media type; a GL ratio in mm forces the automatic tray. */
    @Test
    void settingItemsFollowTheTray() {
        PrintCondition ui = new PrintCondition();
        PrintCondition sent = ui.getSettingItems();
        // With the default tray, the TIFF media type becomes four values joined by commas, while
        // GL_GL2 gets the common paper type alone.
        assertEquals(String.join(",", ui.getPrintPref("DT_PPTYPE", "COMMON"), ui.getPrintPref("DT_SYNC_CUT", "TIFF"),
                ui.getPrintPref("DT_PAPER_EXCEED", "TIFF"), ui.getPrintPref("DT_PRI_ORIENTATION", "TIFF")),
                sent.getPrintPref("DT_PPTYPE", "TIFF"));
        assertEquals(ui.getPrintPref("DT_PPTYPE", "COMMON"), sent.getPrintPref("DT_PPTYPE", "GL_GL2"));

        ui.setPrintPref("DT_PPTRAY", "VL_PPTRAY_BYP", "COMMON");
        sent = ui.getSettingItems();
        assertEquals("VL_PPTRAY_BYP", sent.getPrintPref("DT_PPTRAY", "GL_GL2"));
        assertEquals("CMN_BOOL_ON", sent.getPrintPref("DT_SPECTRAY", "GL_GL2"));
        // With the bypass tray, the GL_GL2 tray is copied over, the special-tray flag turns on,
        // and the TIFF media type no longer has the joined parts.
        assertFalse(sent.getPrintPref("DT_PPTYPE", "TIFF").contains(","));

        ui.setPrintPref("DT_REPRATIO", "VL_RATIO_UNIT_MM", "GL_GL2");
        sent = ui.getSettingItems();
        assertEquals("VL_PPTRAY_AT", sent.getPrintPref("DT_PPTRAY", "GL_GL2"));
        // A ratio unit of mm overrides the tray for GL_GL2 only. TIFF keeps the bypass tray the
        // user chose.
        assertEquals("VL_PPTRAY_BYP", sent.getPrintPref("DT_PPTRAY", "TIFF"));
    }

    /** isEqual ignores the job count alone. */
    @Test
    void isEqualIgnoresOnlyTheJobCount() {
        PrintCondition a = new PrintCondition();
        PrintCondition b = new PrintCondition(a);
        b.setPrintPref("DT_JOB_CNT", "5", "COMMON");
        // The copy differs only in job count, so the two conditions still compare equal.
        assertTrue(a.isEqual(b));
        b.setPrintPref("DT_PNTQLT", "VL_PNT_FL", "COMMON");
        assertFalse(a.isEqual(b));
    }
}
