/*
 * Holds the print settings as one JSON tree of sections such as COMMON, TIFF, GL_GL2 and PDF,
 * whose items carry a VALUE and optional ENABLE and DISPLAY flags, and reads, edits, saves and
 * compares them. The no-argument constructor looks up the stored file path for the current layout
 * version in user preferences and loads that file, falling back to the bundled defaults.
 * savePreference writes the tree and records its path so that the next construction loads it. The
 * static preference node is set on that loading path and is shared by all instances.
 * getSettingItems builds a processed copy for PDL generation and only reads from this condition.
 */
package jp.co.velralio.webprinttool.core;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;
import java.util.prefs.Preferences;

import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;
import jp.co.velralio.webprinttool.pref.ModelCondition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class defines all the print conditions in JSON object, including all the PDL commands, value set, etc.<br>
 * Description of preference JSON string: <br>
 * DT_CMDKEY:{VALUE:CMD}<br> 
 * DT_CMDKEY need to be one of PDL command. <br>
 * CMD is the value of the PDL command. <br>
 */

public class PrintCondition{
	/**A JSONObject data member to save pdl commands and their value*/
	private JSONObject printPref;
	/**A tag to show the if have user lay out file error*/
	private boolean isUserFileError = false;
	/*** Log tag */
	private static final String CLASS_NAME = "PrintCondition";
	/** The default configuration path. **/
	private static final String DEF_CONFIG_PATH = "/configuration/defValue.conf";
	/** The preference node, which is used to access the user's preference. **/
	private static Preferences userNode;
	/** The key of user preference. The applied layout version acts as the key.  */
	private String layoutVer;
	
	/**
	 * Create print preference.
	 * LoadPrintPref then.
	 */
	public PrintCondition(){
		//load the configuration to the printPref 
		loadPrintPref();
	}
	
	/**
	 * Create a PrintCondition holding a copy of the preference of the given condition.
	 * 
	 * @param condition - The condition to copy.  
	 */
	public PrintCondition(PrintCondition condition) {
		// Copies by printing the source to a JSON string and parsing it again, so the two
		// conditions share no JSON objects. This path does not read user preferences, so layoutVer
		// and isUserFileError keep their field defaults. If parsing fails, printPref stays null
		// and every accessor falls back to its logged default.
		try {
			printPref = new JSONObject(condition.getPrefStr());
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "PrintCondition", "JSON error occurred!");
		}
	}

	/**
	 * Check the user profile, and laod the default value if it doesn't exist.
	 */
	private void loadPrintPref(){
		// Preference node of this package
		userNode = Preferences.userNodeForPackage(getClass());
		// Get layout version
		layoutVer = ModelCondition.getInstance().getModelPref("DT_LAYOUT_VERSION");
		// The stored value is a file path keyed by layout version. When nothing is stored, the
		// default resource path comes back, and it serves as the marker for loading the bundled
		// defaults.
		String userPrefPath = userNode.get(layoutVer, DEF_CONFIG_PATH);
		if(null == userPrefPath  || DEF_CONFIG_PATH.equals(userPrefPath)){
			loadDefPref();
		}else{
			// A missing, unreadable or non-JSON user file comes back as a status other than
			// NO_ERROR rather than as an exception.
			if(!loadUserPref(new File(userPrefPath)).equals(NetworkStatus.NO_ERROR)){
				WebPrintLog.error(CLASS_NAME, "loadPrintPref", "User file error occurred!");
				// Set the flag to show the user file error.
				isUserFileError = true;
				// Resetting the stored path to the default marker makes later constructions load
				// the defaults directly instead of retrying the failed file. The flag lets callers
				// report the problem.
				userNode.put(layoutVer, DEF_CONFIG_PATH);
				loadDefPref();
			}
		}
	}

	/**
	 * Find out if have the JSON exception for user configure file.
	 * @return the isUserFileError
	 */
	public boolean isUserFileError() {
		return isUserFileError;
	}

	/**
	 * Load default value from a preference file to the <i>preference</i>
	 */
	public void loadDefPref(){
		// The path starts with '/', so getResourceAsStream resolves it from the classpath root
		// rather than from this class's package.
		InputStream in = null;
		in = PrintCondition.class.getResourceAsStream(DEF_CONFIG_PATH);
		String defPreStr = "";
		try {
			// On a read or parse failure, printPref keeps its previous value, which is null on
			// first load. The check below only logs that case.
			defPreStr =DataProcessor.getStrFromStream(in);
			printPref = new JSONObject(defPreStr);
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "loadDefPref", "JSON error occurred!");
		}catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "loadDefPref", "I/O error occurred!");
		}
		DataProcessor.closeStream(in);
		//Check the JSON object
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "loadDefPref","Fail to load default print preference.");
		}
	}
	
	/**
	 * Set value of the PDL command to <i>preference</i>. 
	 * @param key - the command name
	 * @param value - the new command value for this setting.
	 * @param type - the type of the PDL. 
	 */
	public void setPrintPref(String key, String value, String type){
		//if the preference is null, do nothing.
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "setPrintPref","Null Print Preference.");
			return ;
		}
		WebPrintLog.debug(CLASS_NAME, "setPrintPref","Change the itme(key/value/Tab:" + key + "/" + value + "/" + type +")");
		//Update the JSONobject
		try{
			JSONObject jsonTemp;
			// The section for type must already exist. Otherwise getJSONObject throws, and the
			// value is dropped with only a log entry.
			jsonTemp = printPref.getJSONObject(type);
			if(null == key ){
				WebPrintLog.error(CLASS_NAME, "setPrintPref", "key is null.");
				return;
			}
			
			// Unknown keys get a fresh item object, so this method can add items to an existing
			// section. For example, getSettingItems puts DT_PPTRAY into TIFF this way.
			if(!jsonTemp.has(key)){
				jsonTemp.put(key, new JSONObject());
			}
			
			// Only VALUE is replaced; any ENABLE and DISPLAY flags already on the item are kept.
			jsonTemp.getJSONObject(key).put("VALUE", value);
		}catch(JSONException e){
			WebPrintLog.error(CLASS_NAME, "setPrintPref", "JSON error");
			return;
		}	
	}
	
	
	/**
	 * Set "enable" attribute of PDL command for group processor.
	 * @param keyName
	 * @param type
	 * @param enable
	 */
	public void setEnabled(String keyName,String type ,boolean enable){
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "setEnabled","Null Print Preference.");
			return ;
		}

		try{
			if(null != keyName){
				// Unlike setPrintPref, this needs the item to exist already; a missing section or
				// item throws and is only logged.
				JSONObject tempOjb= printPref.getJSONObject(type);
				JSONObject tempItem = tempOjb.getJSONObject(keyName);
				tempItem.put("ENABLE", enable);
				WebPrintLog.debug(CLASS_NAME, "setEnabled", "The item " + keyName + " is Enabled: " +enable);
			}
			
		}catch(JSONException e){
			WebPrintLog.error(CLASS_NAME, "setEnabled", "JSON error.("+keyName + "," + type + "," + enable +")");
		}
	}
	
	/**
	 * Get a command value according to command and printing method.
	 * @param key - the PDL command name <i>key</i> 
	 * @param type - the type of the printing method
	 * @return the value of the command <i>key</i> 
	 */
	public String getPrintPref(String key, String type){
		//if the printPref is null, just return an empty string.
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "getPrintPref", "Null Print Preference.");
			return "";
		}else{
			try{
				JSONObject obj = this.printPref.getJSONObject(type) ;
				// Every lookup failure (a missing section, item or VALUE) yields "", the same
				// result as a null preference. Callers therefore get "" both for an empty value
				// and for an absent one.
				return obj.getJSONObject(key).getString("VALUE");
			}catch(JSONException e){
				WebPrintLog.error(CLASS_NAME, "getPrintPref", "JSON error for:" + key);
				return "";
			}
		}
	}
	
	
	/**
	 * Get "ENABLE" status of the command. 
	 * @param key- the PDL command name <i>key</i> 
	 * @param type-the type of the printing method
	 * @return true for enable, false for disable 
	 */
	public boolean isEnabled(String key,String type){
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "isEnabled", "Null Print Preference.");
			return false;
		}
		try {
			if(null == key){
				return false;
			}
			JSONObject tempObj ; 
			
			// For GL_GL2 and TIFF, the other items are only enabled
			// while DT_PROGRAM has the value "VL_PROGRAM_0".
			if("GL_GL2".equals(type) || "TIFF".equals(type)){
				tempObj = printPref.getJSONObject(type);
				if( tempObj.has("DT_PROGRAM") ){
					JSONObject item = tempObj.getJSONObject("DT_PROGRAM");
					String programValue = item.getString("VALUE");
					// Example: with DT_PROGRAM set to VL_PROGRAM_2 in TIFF, asking about
					// DT_OFFSET_X returns false without reading its ENABLE flag. DT_PROGRAM itself
					// still falls through to the normal check below.
					if( !("DT_PROGRAM".equals(key)) && !("VL_PROGRAM_0".equals(programValue))  ){
						return false;
					}
				}
			}
			tempObj = printPref.getJSONObject(type);	
			
			//Get value
			JSONObject tempItem = (tempObj.getJSONObject(key));
			// An item with no ENABLE flag counts as enabled. An item missing from the section
			// throws, which yields false.
			if(!tempItem.has("ENABLE")){
				return true;
			}else{
				return tempItem.getBoolean("ENABLE");
			}
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "isEnabled", "JSON error.");
			return false;
		}
	}

	/**
	 * Return the current display status.
	 * 
	 * @param keyItem
	 * @param type
	 * @return the current display status. true-display; false-hide
	 */
	public boolean isDisplay(String keyItem, String type) {
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "isDisplay","Null Print Preference.");
			return false;
		}
		
		try{
			if(null == keyItem){
				return false;
			}
			JSONObject tempObj = printPref.getJSONObject(type);
			JSONObject tempItem = (tempObj.getJSONObject(keyItem));
			// Same defaults as isEnabled: no DISPLAY flag means shown, and a missing item or
			// section means hidden.
			if(!tempItem.has("DISPLAY")){
				return true;
			}else{
				return tempItem.getBoolean("DISPLAY");
			}
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "isDisplay", "JSON error.");
			return false;
		}
	}
	
	
	/**
	 * Set the display status for UI components in Preference Table.
	 * 
	 * @param key
	 * @param type
	 * @param isDisplay - true-display; false-hide
	 */
	public void setDisplay(String key,String type , boolean isDisplay){
		if(null == printPref){
			WebPrintLog.error(CLASS_NAME, "SetDisplay","Null Print Preference.");
			return ;
		}

		try{
			if(null != key){
				JSONObject tempOjb= printPref.getJSONObject(type);
				// The item must already exist; this method never creates one.
				JSONObject tempItem = (tempOjb.getJSONObject(key));
				tempItem.put("DISPLAY", isDisplay);
				WebPrintLog.debug(CLASS_NAME, "setEnabled", "The item " + key + " is Enabled: " +isDisplay);
			}
		}catch(JSONException e){
			WebPrintLog.error(CLASS_NAME, "SetDisplay", "JSON error.("+key + "," + type + "," + isDisplay +")");
		}
	}
	
	/**
	 * Load a Json string from a file to the <i>preference</i>.
	 * @param the file of the printPref.
	 * @return NO_ERROR if success; CONFIG_FILE_ERROR if an error occurs. 
	 */
	public NetworkStatus loadUserPref(File file){		
		NetworkStatus status = NetworkStatus.NO_ERROR;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// getStrFromStream reads the whole file. The parsed tree replaces printPref only when
			// parsing succeeds, so on any error the previous preference stays.
			String userPreStr = DataProcessor.getStrFromStream(in);
			printPref = new JSONObject(userPreStr);
		}catch(FileNotFoundException e){
			WebPrintLog.error(CLASS_NAME, "loadUserPref", "Can not find the filepath.");
			status = NetworkStatus.CONFIG_FILE_ERROR;
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "loadUserPref","Fail to read the fileStream");
			status = NetworkStatus.CONFIG_FILE_ERROR;
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "loadUserPref", "Fail to get JSON string");
			status = NetworkStatus.CONFIG_FILE_ERROR;
		}
		
		// Reached on every path, since all three checked exceptions are caught above. in is still
		// null when the file could not be opened.
		DataProcessor.closeStream(in);
		return status;
	}
	
	/**
	 * Save the current <i>printPref</i> to a file
	 * @param the file of the printPref.
	 * @return NO_ERROR if success; CONFIG_FILE_ERROR if an error occurs. 
	 */
	public NetworkStatus savePreference(File file){
		NetworkStatus status = NetworkStatus.NO_ERROR;
		if(null == this.printPref){
			WebPrintLog.error(CLASS_NAME, "savePreference", "Null pointer of Print Preference.");
			return NetworkStatus.CONFIG_FILE_ERROR;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(out));	
			//Reset job count and printf settings for the file, restore them after writing. 
			String type = "COMMON";
			String key = "DT_PRINTF";
			String pathKey = "DT_PRINTF_PATH";  
			// The current job count, printf flag, printf path and the path's ENABLE state are
			// captured first, so they can be put back after the file is written.
			String printf =getPrintPref(key, type);  
			String printfPath = getPrintPref(pathKey, type);
			boolean isPathEnabled = isEnabled(pathKey, type);
			String jobCountKey = "DT_JOB_CNT";
			String jobCount = getPrintPref(jobCountKey, type);
			//Set the job count value to 1. 
			setPrintPref(jobCountKey, (new Integer(1)).toString(), type);
			// The written file always holds DT_JOB_CNT 1, DT_PRINTF off and an empty, disabled
			// DT_PRINTF_PATH, whatever the live settings are.
			setPrintPref(key, "CMN_BOOL_OFF", type);
			setPrintPref(pathKey, "", type);
			setEnabled("DT_PRINTF_PATH", type, false);
			//Write to the output stream
			try {
				dos.writeBytes(this.printPref.toString(2));
			} finally {
				//restore
				setPrintPref(jobCountKey, jobCount, type);
				// Puts back the values captured above, also when the write fails, so only the file
				// carries the reset settings.
				setPrintPref(key, printf, type);
				setPrintPref(pathKey, printfPath, type);	
				setEnabled("DT_PRINTF_PATH", type, isPathEnabled);
			}
			dos.flush();
			dos.close();
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "savePreference", "Fail to write to the file stream.");
			status = NetworkStatus.CONFIG_FILE_ERROR;
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "savePreference", "Fail to get the JSON String.");
			status = NetworkStatus.CONFIG_FILE_ERROR;
		}

		if(NetworkStatus.NO_ERROR.equals(status)){
			// Only a successful write records the path under the layout version key, which
			// loadPrintPref reads on the next construction. layoutVer is set only through the
			// no-argument constructor.
			userNode.put(layoutVer, file.getPath());
		}
		
		DataProcessor.closeStream(out);
		return status;
	}
	
	/**
	 * Judge if this PrintingCondition is equal to the input <i>condition</i> except the DT_JOB_CNT Key.
	 * The equality is deep equality.   
	 * @param condition - the PrintingCondition to be compared.
	 * @return The result of the comparison, true for Equal and false for Unequal.
	 */
	public boolean isEqual(PrintCondition condition){
		if (null == condition){
			WebPrintLog.error(CLASS_NAME, "isEqual", "Null condition.");
			return false;
		}
		if (null == printPref){
			WebPrintLog.error(CLASS_NAME, "isEqual", "Null Print Preference.");
			return false;
		}
		
		// Set DT_JOB_CNT to same in two condition.
		String jobCntKey = "DT_JOB_CNT";
		String type = "COMMON";
		// Works on a copy, so overwriting its DT_JOB_CNT with this condition's value leaves the
		// caller's condition unchanged. As a result, the job count never makes the two conditions
		// differ.
		PrintCondition tempCondition = new PrintCondition(condition);
		tempCondition.setPrintPref(jobCntKey, getPrintPref(jobCntKey, type), type);
		
		//Compare the key / value pairs of the JSONObjects. 
		JSONObject oldObj;
		Iterator<String> tabs, items;
		String tabName,itemKey;
		oldObj = this.printPref; 
		// Walks only the sections and items of this condition and compares their VALUE strings.
		// ENABLE and DISPLAY flags are not compared, and items present only in the other condition
		// are never visited.
		tabs = this.printPref.keys();
		// Judgment
		while(tabs.hasNext()){
			tabName = tabs.next();
			try {
				items = oldObj.getJSONObject(tabName).keys();
				while(items.hasNext()){
					itemKey = items.next();
					// getPrintPref returns "" for an item the copy lacks, so such an item matches
					// an item here whose VALUE is empty.
					String newValue = tempCondition.getPrintPref(itemKey, tabName);
					String oldValue = this.getPrintPref(itemKey, tabName);
					if(!newValue.equals(oldValue) ){
						return false;
					}
				}
			} catch (JSONException e) {
				WebPrintLog.error(CLASS_NAME, "isEqual", "JSON error.");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Replace the preference with a copy of the preference of the given condition.
	 * @param condition
	 */
	public void cloneCondition(PrintCondition condition){
		if(null == condition){
			WebPrintLog.error(CLASS_NAME, "cloneCondition", "Null condition !");
			return;
		}
		
		try {
			// Round-trips through the JSON string so the two conditions share no objects. If the
			// source has no preference, the parse fails and this condition keeps its current tree.
			printPref = new JSONObject(condition.getPrefStr());
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "cloneCondition", "JSON Error!");
		}
	}
	
	/**
	 * Get JSON preference string.
	 * @return The preference string in JSON.
	 */
	public String getPrefStr(){
		if( null == printPref ){
			WebPrintLog.error(CLASS_NAME, "getPrefStr", "Null Print Preference!");
			return "";
		}
		// Compact form without indentation, unlike the file that savePreference writes.
		return printPref.toString();
	}
	
	/**
	 * Remove all the PDL command items except the DT_PROGRAM Option for the given printing type. 
	 * It is used when the program is not set to 0.
	 * @attension This function will remove from the objects directly. If it will be used for other cases, please do a copy.
	 * @param type - String, the type of the printing method
	 */
	private void removeAll(String type){
		
		try {
			Iterator<String> itor = printPref.getJSONObject(type).keys();
			// Every key in the section except DT_PROGRAM is removed through the key iterator while
			// walking it. getSettingItems calls this when the program is not VL_PROGRAM_0.
			while(itor.hasNext()){
				String key = itor.next();
				if(! ("DT_PROGRAM".equals(key)) ){
					itor.remove();
				}
			}
			 
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "removeAll", "JSON Error! When remove the item(type: /"+ type +"): " );
		}
		
	}
	
	/**
	 * Remove the PDL command item for the given printing type.
	 * @param key - String, the key of a pdl command
	 * @param type - String, the type of the printing method
	 */
	private void remove(String key, String type){
		if(null == key || null == type){
			WebPrintLog.error(CLASS_NAME, "remove", "Null key/type("+ key + "/" + type + ").");
			return;
		}
		
		if(null == this.printPref){
			WebPrintLog.error(CLASS_NAME, "remove", "Null Print Preference!");
			return;
		}
		
		try {
			// An absent key is a no-op; a missing section throws and is only logged.
			if( printPref.getJSONObject(type).has(key) ){
				WebPrintLog.debug(CLASS_NAME, "remove", "Remove the item(key/type: " + key + "/" + type +"): " );
				printPref.getJSONObject(type).remove(key);
			}
			
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "remove", "JSON Error!");
		}
		
	}
	

	/**
	 * @param type- String, the type of the printing method, such as type "COMMON". 
	 * @return The JSONObject for given type. Null if there is no such object.
	 */
	public JSONObject getObject(String type){
		
		JSONObject newObj = null;
		if(null == this.printPref){
			WebPrintLog.error(CLASS_NAME, "getObject", "Null Print Preference!");
			return null;
		}

		try {
			// Returns the stored section itself, not a copy, so changes made through it change
			// this condition.
			newObj = this.printPref.getJSONObject(type);
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "getObject", "JSON Error!");
		}

		return newObj;
	}
	
	/**
	 * This function generate a new Conditions for PDL generating (Final setting condition).
	 * To gain a fixed interface for PDL generator, we have several process for the cloned condition. User Selection
	 * will be also modified in this part.
	 * 
	 * @return new condition.
	 */
	@SuppressWarnings("unchecked")
	public PrintCondition getSettingItems(){
		WebPrintLog.info(CLASS_NAME, "getSettingItems", "Start to process user selection");
		
		String commType = "COMMON";
		String tiffType = "TIFF";
		String glType = "GL_GL2";
		
		PrintCondition original = this;
		// All edits below go to this copy. Reads that need values the copy has already moved or
		// removed go to this condition instead, which is why both getPrintPref and
		// newCondi.getPrintPref appear.
		PrintCondition newCondi = new PrintCondition(original);
		
		// Use the new condition to avoid directly remove the source data
		/********************************************************************************/	
		/****************************   UI setting, Common   ****************************/
		/********************************************************************************/
		/** Remove DT_SORT */
		newCondi.remove("DT_SORT", commType);
		/** Remove the DT_PRINTF item from Common section */
		newCondi.remove("DT_PRINTF",commType);
		/** Remove the DT_PRINTF_PATH item from Common section */
		newCondi.remove("DT_PRINTF_PATH",commType);
		/** If the NUM ID is "" , ignore this item*/
		if( "\"\"".equals(getPrintPref("DT_USER_CD",commType))){
			newCondi.remove("DT_USER_CD",commType);
		}
			
		/**
		 * Align DT_EXT_PEN with DT_PEN_SET. If the pen setting is "USE_FILE", set the
		 * value of "DT_EXT_PENSW" to "CMN_BOOL_OFF". 
		 */

			if( "VL_PEN_USE_FILE".equals( getPrintPref("DT_PEN_SET", glType) )){
				newCondi.setPrintPref("DT_EXT_PENSW", "CMN_BOOL_OFF", glType);
			}else{
				newCondi.setPrintPref("DT_EXT_PENSW", "CMN_BOOL_ON", glType);
			}
		
		
		/********************************************************************************/	
		/****************************   Remove from coundition   ************************/
		/********************************************************************************/
		/** Remove DT_PEN_SET */
		newCondi.remove("DT_PEN_SET",glType);
		/** Remove DT_REPRATIO  */
		newCondi.remove("DT_REPRATIO",glType);
		/** Remove DT_ADJUST */
		newCondi.remove("DT_ADJUST",glType);
		/** Remove DT_REPRATIO for PDF */
		newCondi.remove("DT_REPRATIO", "PDF");
		/****************  TIFF To MS ******************/
		// Scale the values of the TIFF items down by 10 or 100
		try{
			// Each of these TIFF values is parsed as a number, divided by 10 and written back with
			// at most one decimal and a point in every locale: 125 becomes 12.5 and 120 becomes
			// 12. A missing item yields "", which Double.valueOf rejects, so the catch below
			// returns null.
			String[] tenthsKeys = new String[]{"DT_OFFSET_X", "DT_OFFSET_Y", "DT_TOP_MARGIN","DT_BOT_MARGIN", "DT_LEFT_MARGIN",
				"DT_RIGHT_MARGIN"};
			DecimalFormat tenthsFormat = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US));
			String temp;
			for(int i = 0; i < tenthsKeys.length; i++){
				temp = newCondi.getPrintPref(tenthsKeys[i], tiffType);
				double tempDoub = Double.valueOf(temp);
				tempDoub = tempDoub/10.0;
				temp =   tenthsFormat.format(tempDoub);
				newCondi.setPrintPref(tenthsKeys[i], temp, tiffType);
			}
			
			// These are divided by 100 and kept to at most three decimals: 150 becomes 1.5, 5
			// becomes 0.05 and 1234 becomes 12.34.
			String[] hundredthsKeys = new String[]{"DT_TIFF_CSTM_RATIO", "DT_IMGQ", "DT_CRST"};
			DecimalFormat hundredthsFormat = new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US));
			for(int i = 0; i< hundredthsKeys.length; i++){
				temp = newCondi.getPrintPref(hundredthsKeys[i], tiffType);
				double tempDoub = Double.valueOf(temp);
				tempDoub = tempDoub/100.0;
				temp = hundredthsFormat.format(tempDoub);
				newCondi.setPrintPref(hundredthsKeys[i], temp, tiffType);
			}
		}catch(NumberFormatException e){
			// Any non-numeric item aborts the whole processing, so callers get null instead of a
			// partly processed condition.
			WebPrintLog.error(CLASS_NAME, "getSettingItems", "NumberFormatException occurred");
			return null;
		}
		
		/*
		 * Remove DT_TIFF_REPRATIO item for TIFF.
		 */
		newCondi.remove("DT_TIFF_REPRATIO", tiffType);
		
		/********************************************************************************/	
		/****************************   Add / change pdl item ***************************/
		/********************************************************************************/
		/* 
		 * In common section -> in each PDL section.
		 */
		newCondi.moveSetting("DT_COLMODE");

		// If pltid is 1 or 3, set value of DT_COLMODE for GL_GL2 to "CMN_BOOL_M".
		String temp = getPrintPref("DT_PLTID",glType);
		// This runs after DT_COLMODE was moved into GL_GL2, so it overrides the moved value.
		// DT_PLTID is read from this condition.
		if ("VL_PLTID_TYPE1".equals(temp) || "VL_PLTID_TYPE3".equals(temp)) {
			newCondi.setPrintPref("DT_COLMODE","CMN_BOOL_M",glType);
		}
		
		/*
		 * In common section -> in each PDL section.
		 */
		newCondi.moveSetting("DT_PNTQLT");
		/****************************   In separated section change  ********************/

		/** Move the DT_ATTRAY_SW item from Common section */
		newCondi.moveSetting("DT_ATTRAY_SW");
		/* DT_PPTRAY for GL2: 
		 * If reproduce ratio is specified by mm(DT_REPRATIO = “VL_RATIO_UNIT_MM”) or inch(DT_REPRATIO = “VL_RATIO_UNIT_INCH”),
		 * the Paper tray CMD will be set to"VL_PPTRAY_AT".
		 */
		temp = getPrintPref("DT_REPRATIO", glType);
		// DT_REPRATIO is read from this condition because it was already removed from the copy's
		// GL_GL2 section. Example: VL_RATIO_UNIT_MM sets the GL_GL2 tray to VL_PPTRAY_AT, while
		// any other ratio copies the COMMON tray.
		if("VL_RATIO_UNIT_MM".equals(temp) || "VL_RATIO_UNIT_INCH".equals(temp) ){
			newCondi.setPrintPref("DT_PPTRAY", "VL_PPTRAY_AT", glType);
		}else{
			temp = getPrintPref("DT_PPTRAY", commType);
			newCondi.setPrintPref("DT_PPTRAY", temp, glType);
		}
		String trayCMD = "DT_PPTRAY";
		// DT_PPTRAY for TIFF
		temp = getPrintPref("DT_PPTRAY", commType);
		// TIFF and PDF always take the COMMON tray; after that, the COMMON item is dropped from
		// the copy.
		newCondi.setPrintPref("DT_PPTRAY", temp, tiffType);
		// DT_PPTRAY for PDF
		newCondi.setPrintPref("DT_PPTRAY", temp, "PDF");
		newCondi.remove(trayCMD, commType);
	
		/** 
		 * DT_PPTYPE for TIFF: with the automatic paper tray, the value is
		 * DT_PPTYPE,DT_SYNC_CUT,DT_PAPER_EXCEED,DT_PRI_ORIENTATION (value seperated by “,”)
		 */
		String pptypeCMD = "DT_PPTYPE";
		temp = getPrintPref(pptypeCMD, commType);
		// The tray is read from this condition because the copy no longer has it in COMMON. With
		// an automatic tray, the TIFF value joins four parts (type, sync cut, paper exceed,
		// orientation), which TIFFTable.mediaTypeConvert splits again. Otherwise the TIFF
		// DT_PPTYPE is left as it was.
		if("VL_PPTRAY_AT".equals(getPrintPref(trayCMD, commType))){
			String synccutCMD = getPrintPref("DT_SYNC_CUT", tiffType);
			String paperexceedCMD = getPrintPref("DT_PAPER_EXCEED", tiffType);
			String prilayCMD = getPrintPref("DT_PRI_ORIENTATION", tiffType);
			temp += "," + synccutCMD + "," + paperexceedCMD + "," + prilayCMD;
			newCondi.setPrintPref(pptypeCMD, temp, tiffType);
		}
		
		// DT_PPTYPE for PDF
		temp = getPrintPref(pptypeCMD, commType);
		// PDF always gets the plain COMMON media type.
		newCondi.setPrintPref(pptypeCMD, temp , "PDF");
		
		newCondi.remove(pptypeCMD, commType);
		// These three TIFF items are removed whether or not they were joined into DT_PPTYPE above.
		newCondi.remove("DT_SYNC_CUT", tiffType);
		newCondi.remove("DT_PAPER_EXCEED", tiffType);
		newCondi.remove("DT_PRI_ORIENTATION", tiffType);
		// For GL2, the media type will be changed when the paper tray varies.
		if("VL_PPTRAY_AT".equals(newCondi.getPrintPref("DT_PPTRAY",glType))){
			// Uses the GL_GL2 tray already set in the copy above. With VL_PPTRAY_AT, GL_GL2 gets
			// the plain media type; otherwise DT_SPECTRAY is switched on instead.
			newCondi.setPrintPref(pptypeCMD, temp, glType);
		}else{
			newCondi.setPrintPref("DT_SPECTRAY", "CMN_BOOL_ON", glType);
		}
		
		WebPrintLog.info(CLASS_NAME, "getSettingItems", "Finish to process user selection");
		
		/* Pen settings in GL2: keep only the column width item matching the pen unit.
		 * 
		 */
		temp = getPrintPref("DT_PEN_UNIT", glType);
		// DT_PEN_UNIT was read from this condition just before, because the copy drops it here.
		// VL_PEN_UNIT_ANYMM keeps TGL2_COL_WIDTH_MM and drops the DOT item; any other unit keeps
		// TGL2_COL_WIDTH_DOT.
		newCondi.remove("DT_PEN_UNIT", glType);
		newCondi.remove("TGL2_COL_UNIT", glType);
		newCondi.remove("TGL2_COL_WIDTH", glType);
		if("VL_PEN_UNIT_ANYMM".equals(temp)){
			newCondi.remove("TGL2_COL_WIDTH_DOT", glType);
		}else{
			newCondi.remove("TGL2_COL_WIDTH_MM", glType);
		}
		
		/* 
		 *If DT_PROGRAM is valued 0, then just remove DT_PROGRAM item, otherwise remove all other items. 
		 */
		temp = newCondi.getPrintPref("DT_PROGRAM", glType);
		// This step comes last, so no earlier setPrintPref can re-add items to GL_GL2 after
		// removeAll. With VL_PROGRAM_0 only DT_PROGRAM is removed, and with any other program only
		// DT_PROGRAM stays. A missing DT_PROGRAM reads as "" and empties the section.
		if("VL_PROGRAM_0".equals(temp)){
			newCondi.remove("DT_PROGRAM", glType);
		}else{
			newCondi.removeAll(glType);
		}
		
		temp = newCondi.getPrintPref("DT_PROGRAM", tiffType);
		// The same rule applied to the TIFF section.
		if("VL_PROGRAM_0".equals(temp)){
			newCondi.remove("DT_PROGRAM", tiffType);
		}else{
			newCondi.removeAll(tiffType);
		}	
		
		return newCondi;
	}
	
	/*
	 * Move the attribute of parameter key from commType to tiffType, glType and pdfType.
	 * This function is only be used by instance function getSettingItems.
	 * @param key - the pdl command
	 */
	private void moveSetting(String key){
		if(null == key){
			WebPrintLog.error(CLASS_NAME, "moveSetting", "No setting to move!");
			return; 
		}
		String commType = "COMMON";
		String tiffType = "TIFF";
		String glType = "GL_GL2";
		String pdfType = "PDF";	
		// A key moves only when COMMON shows it and holds a non-empty VALUE. Otherwise it stays in
		// COMMON, and the PDL sections keep their own values.
		if(this.isDisplay(key,commType) && this.getPrintPref(key, commType).length() > 0) {
			String value = getPrintPref(key, commType);
			this.setPrintPref(key, value, tiffType);
			this.setPrintPref(key, value, glType);
			this.setPrintPref(key, value, pdfType);
			// The COMMON item is removed even when a PDL section was missing and its setPrintPref
			// call failed.
			this.remove(key, commType);
		}
	}
}
