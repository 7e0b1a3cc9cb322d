/*
 * Holds one shared language state for the UI. setLocale turns a short language code into a Locale,
 * loads the "properties/wpt" resource bundle for it and copies localized file chooser and option
 * pane defaults into UIManager. getRes then reads text from that bundle. setPrinterDest should run
 * before setLocale, because its DOM flag makes Japanese, not US English, the fallback for an
 * unknown code. Its NA flag also switches the measure unit key to inches. Callers reach this state
 * through the instance returned by getInstance.
 */
package jp.co.velralio.webprinttool.define;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * LanguageRes<br>
 * Language management
 * 
 */
public class LanguageRes {

	/**
	 * Class name
	 */
	private static final String CLASS_NAME = "LanguageRes";
	
	/**
	 * Resource key for the measure unit; it keeps this starting key until setPrinterDest("NA") or
	 * setMeasureUnit replaces it.
	 */
	private String mMesureUnit = "CMN_UNIT_MM";	

	// 単一インスタンスでいいのでsingletonパターンを適用
	private static LanguageRes instance = null;

	/**
	 * Both curLoc and rb stay null until the first setLocale call, so getRes must not be called
	 * before it.
	 */
	private Locale curLoc;
	private ResourceBundle rb;
	
	/**
	 * These flags are set to true only by setPrinterDest and are never cleared.
	 */
	private boolean bNAPrinter = false;
	private boolean bDOMPrinter = false;
	
	/**
	 * A language and country pair from which setLocale builds a Locale.
	 */
	private static class ResInfo{
		private String lang;
		private String country;
		
		public ResInfo(String language, String country){
			this.lang = language;
			this.country = country;
		}
	}
	/**
	 * Keys are the codes callers pass to setLocale, and a few differ from the Locale language:
	 * "br" gives pt_BR and "cn" gives zh_CN.
	 */
	private Map<String, ResInfo> langMap = new HashMap<String, ResInfo>();

	private LanguageRes() {
		langMap.put("br", new ResInfo("pt", "BR"));
		langMap.put("ca", new ResInfo("ca", "ES"));
		langMap.put("cs", new ResInfo("cs", "CZ"));
		langMap.put("da", new ResInfo("da", "DK"));
		langMap.put("de", new ResInfo("de", "DE"));
		langMap.put("el", new ResInfo("el", "GR"));
		langMap.put("en", new ResInfo("en", "US"));
		langMap.put("es", new ResInfo("es", "ES"));
		langMap.put("fi", new ResInfo("fi", "FI"));
		langMap.put("fr", new ResInfo("fr", "FR"));
		langMap.put("hu", new ResInfo("hu", "HU"));
		langMap.put("it", new ResInfo("it", "IT"));
		langMap.put("ja", new ResInfo("ja", "JP"));
		langMap.put("nl", new ResInfo("nl", "NL"));
		langMap.put("no", new ResInfo("no", "NO"));
		langMap.put("pl", new ResInfo("pl", "PL"));
		langMap.put("pt", new ResInfo("pt", "PT"));
		langMap.put("ru", new ResInfo("ru", "RU"));
		langMap.put("sv", new ResInfo("sv", "SE"));
		langMap.put("tr", new ResInfo("tr", "TR"));
		langMap.put("cn", new ResInfo("zh", "CN"));
	}

	/**
	 * Get global instance<br>
	 * 
	 * @return LanguageRes
	 */
	public static synchronized LanguageRes getInstance() {
		// The method is synchronized, so concurrent first calls still create only one instance;
		// the instance methods themselves take no lock.
		if (instance == null) {
			instance = new LanguageRes();
		}
		return instance;
	}

	/**
	 * Set locale<br>
	 * 
	 * @param lang
	 *            String
	 */
	public void setLocale(String lang) {

		// For example, "br" gives Locale("pt", "BR"); "zh" is not a key, so it falls through to
		// the default branch below.
		if (lang != null && langMap.containsKey(lang)) {
			ResInfo info = langMap.get(lang);
			curLoc = new Locale(info.lang, info.country);
		} else {
			// A null or unknown code logs an error and falls back to ja_JP when the DOM flag is
			// set, otherwise to en_US.
			if(bDOMPrinter){
				WebPrintLog.error(CLASS_NAME, "setLocale", "Language does not declare or not regist for DOM Printer.");
				//For domestic printer if there is no setting value, keep Japanese.
				curLoc = new Locale("ja", "JP");
			}else{
				WebPrintLog.error(CLASS_NAME, "setLocale", "Language does not declare or not regist for EXP Printer.");
				curLoc = new Locale("en", "US");	
			}
		}
		
		// getBundle falls back through less specific locales to the base bundle, and throws
		// MissingResourceException if none of them exists.
		rb = ResourceBundle.getBundle("properties/wpt", curLoc);
		
		if(curLoc == null){
			return;
		}
		
		//-----------------------Set Dialog locale------------------------
		//When set a locale, It will be useful to save the default Locale and restore
		//The default Locale after changing the UI language 
		Locale defaultLocale = Locale.getDefault(); 
		Locale.setDefault(curLoc);
		
		
		// Keys whose locale-specific values are copied into the global UIManager table, so dialogs
		// built afterwards show the chosen language.
		String[] localizedKeys = {
				"FileChooser.acceptAllFileFilterText",
				"FileChooser.ancestorInputMap",
				"FileChooser.cancelButtonMnemonic",
				"FileChooser.cancelButtonText",
				"FileChooser.cancelButtonToolTipText",
				"FileChooser.detailsViewButtonAccessibleName",
				"FileChooser.detailsViewButtonToolTipText",
				"FileChooser.detailsViewIcon",
				"FileChooser.directoryDescriptionText",
				"FileChooser.directoryOpenButtonMnemonic",
				"FileChooser.directoryOpenButtonText",
				"FileChooser.directoryOpenButtonToolTipText",
				"FileChooser.fileDescriptionText",
				"FileChooser.fileNameLabelMnemonic",
				"FileChooser.fileNameLabelText",
				"FileChooser.filesOfTypeLabelMnemonic",
				"FileChooser.filesOfTypeLabelText",
				"FileChooser.helpButtonMnemonic",
				"FileChooser.helpButtonText",
				"FileChooser.helpButtonToolTipText",
				"FileChooser.homeFolderAccessibleName",
				"FileChooser.homeFolderIcon",
				"FileChooser.homeFolderToolTipText",
				"FileChooser.listFont",
				"FileChooser.listViewButtonAccessibleName",
				"FileChooser.listViewButtonToolTipText",
				"FileChooser.listViewIcon",
				"FileChooser.lookInLabelMnemonic",
				"FileChooser.lookInLabelText",
				"FileChooser.newFolderAccessibleName",
				"FileChooser.newFolderErrorSeparator",
				"FileChooser.newFolderErrorText",
				"FileChooser.newFolderIcon",
				"FileChooser.newFolderToolTipText",
				"FileChooser.openButtonMnemonic",
				"FileChooser.openButtonText",
				"FileChooser.openButtonToolTipText",
				"FileChooser.openDialogTitleText",
				"FileChooser.other.newFolder",
				"FileChooser.other.newFolder.subsequent",
				"FileChooser.readOnly",
				"FileChooser.saveButtonMnemonic",
				"FileChooser.saveButtonText",
				"FileChooser.saveButtonToolTipText",
				"FileChooser.saveDialogTitleText",
				"FileChooser.saveInLabelText",
				"FileChooser.upFolderAccessibleName",
				"FileChooser.upFolderIcon",
				"FileChooser.upFolderToolTipText",
				"FileChooser.updateButtonMnemonic",
				"FileChooser.updateButtonText",
				"FileChooser.updateButtonToolTipText",
				"FileChooser.useShellFolder",
				"FileChooser.useSystemExtensionHiding",
				"FileChooser.usesSingleFilePane",
				"FileChooser.win32.newFolder",
				"FileChooser.win32.newFolder.subsequent",
				"OptionPane.actionMap",
				"OptionPane.background",
				"OptionPane.body",
				"OptionPane.border",
				"OptionPane.break",
				"OptionPane.button",
				"OptionPane.buttonArea",
				"OptionPane.buttonAreaBorder",
				"OptionPane.buttonClickThreshhold",
				"OptionPane.buttonFont",
				"OptionPane.buttonOrientation",
				"OptionPane.buttonPadding",
				"OptionPane.cancelButtonMnemonic",
				"OptionPane.cancelButtonText",
				"OptionPane.cancelIcon",
				"OptionPane.comboBox",
				"OptionPane.errorDialog.border.background",
				"OptionPane.errorDialog.titlePane.background",
				"OptionPane.errorDialog.titlePane.foreground",
				"OptionPane.errorDialog.titlePane.shadow",
				"OptionPane.errorIcon",
				"OptionPane.errorSound",
				"OptionPane.font",
				"OptionPane.foreground",
				"OptionPane.iconLabel",
				"OptionPane.informationIcon",
				"OptionPane.informationSound",
				"OptionPane.inputDialogTitle",
				"OptionPane.isYesLast",
				"OptionPane.label",
				"OptionPane.list",
				"OptionPane.messageAnchor",
				"OptionPane.messageArea",
				"OptionPane.messageAreaBorder",
				"OptionPane.messageDialogTitle",
				"OptionPane.messageFont",
				"OptionPane.messageForeground",
				"OptionPane.minimumSize",
				"OptionPane.noButtonMnemonic",
				"OptionPane.noButtonText",
				"OptionPane.noIcon",
				"OptionPane.okButtonMnemonic",
				"OptionPane.okButtonText",
				"OptionPane.okIcon",
				"OptionPane.questionDialog.border.background",
				"OptionPane.questionDialog.titlePane.background",
				"OptionPane.questionDialog.titlePane.shadow",
				"OptionPane.questionIcon",
				"OptionPane.questionSound",
				"OptionPane.realBody",
				"OptionPane.sameSizeButtons",
				"OptionPane.scrollPane",
				"OptionPane.separator",
				"OptionPane.separatorPadding",
				"OptionPane.setButtonMargin",
				"OptionPane.textField",
				"OptionPane.titleText",
				"OptionPane.verticalBox",
				"OptionPane.warningDialog.border.background",
				"OptionPane.warningDialog.titlePane.background",
				"OptionPane.warningDialog.titlePane.foreground",
				"OptionPane.warningDialog.titlePane.shadow",
				"OptionPane.warningIcon",
				"OptionPane.warningSound",
				"OptionPane.windowBindings",
				"OptionPane.yesButtonMnemonic",
				"OptionPane.yesButtonText",
				"OptionPane.yesIcon",
		};
		for(String element:localizedKeys){
			try {
				// UIManager.get with curLoc resolves the localized value, and put stores it as an
				// application default above the look and feel value. A key that fails is logged as
				// a warning and the loop moves on.
				UIManager.put(element, UIManager.get(element, curLoc));
			} catch (Exception e) {
				WebPrintLog.warning(CLASS_NAME, "setLocale", "Cannot set language: "+element);
			}
		}
        // This runs after the loop, so it replaces whatever value the loop copied for this key.
        UIManager.put("FileChooser.useShellFolder", Boolean.FALSE);
        
        //Restore the default Locale
        Locale.setDefault(defaultLocale);
        
	}
	
	public void setPrinterDest(String pDest){
		// "DOM" and "NA" are matched exactly and case-sensitively; any other value, null included,
		// changes nothing.
		if("DOM".equals(pDest)){
			bDOMPrinter = true;
		} else if("NA".equals(pDest)){
			bNAPrinter = true;
			// Switching the unit key also logs the new value through setMeasureUnit.
			setMeasureUnit("CMN_UNIT_INCH");
		}
	}
	public boolean getDOMPrinter(){
		return bDOMPrinter;
	}
	public boolean getNAPrinter(){
		return bNAPrinter;
	}

	public void setMeasureUnit(String unit){
		// Util.getMethodName reads the caller's stack frame, so it yields "setMeasureUnit" here.
		WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "measureUnit: "+unit);
		mMesureUnit = unit;
	}
	public String getMeasureUnit(){
		return mMesureUnit;
	}
	/**
	 * Get resource string<br>
	 * Resource expands by language
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public String getRes(String key) {
		String value;
		try {
			// A missing key returns the key itself and logs an error, so the UI shows the raw key
			// instead of failing.
			value = rb.getString(key);
		} catch (MissingResourceException e) {
			value = key;
			WebPrintLog.error(CLASS_NAME, "getRes", "Cannot find the key:" + key + "on properties file.");
		}
		return value;
	}

	/**
	 * Get Locale
	 * 
	 * @return Locale
	 */
	public Locale getLocale() {
		return curLoc;
	}

}
