/*
 * Starts the tool as a desktop program: it loads the language resources for the default locale,
 * then shows a fixed-size window whose content is the initial setting dialog.
 */
package jp.co.velralio.webprinttool.impl;

import java.util.Locale;

import javax.swing.JFrame;

import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.Util;
import jp.co.velralio.webprinttool.define.WebPrintLog;

/**
 * <p><b>Top Frame for Java Application running</b></p>
 */
public class WebPrintToolJavaApp {

    // クラス名
    private static final String CLASS_NAME = "WebPrintToolJavaApp";

    /**
     * Frame width and height in pixels, used with setBounds in main.
     */
    public static final int WINDOW_FRAME_WIDTH_X = 510;
    public static final int WINDOW_FRAME_WIDTH_Y = 280;

    /**
     * <p>Java application entry.</p>
     * @param args - arguments from jar command on jar file executed.
     */
    public static void main(String args[]) {

        // Language setting
        LanguageRes langRes = LanguageRes.getInstance();
        // Without a resource instance, main only writes a log line and returns without opening a
        // window.
        if (langRes == null) {
            WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "langres is null.");
            
        } else {
            // Only the language code is used, for example "ja" under a Japanese default locale.
            String lang = Locale.getDefault().getLanguage();
            WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "lang: " + lang);
            langRes.setLocale(lang);
            
            JFrame frame = new JFrame();
            frame.setContentPane(new JavaAppInitalSettingDialog(frame));
            // JFrame forwards setLayout to its content pane, so the dialog panel gets a null
            // layout and must position its own children.
            frame.setLayout(null);
            frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
            frame.setBounds(10, 10, WINDOW_FRAME_WIDTH_X, WINDOW_FRAME_WIDTH_Y);
            frame.setTitle(langRes.getRes("APP_TITLE"));
            frame.setResizable(false);
            // The frame is shown only after its bounds, title and fixed size are set.
            frame.setVisible(true);
        }
        
    }

}
