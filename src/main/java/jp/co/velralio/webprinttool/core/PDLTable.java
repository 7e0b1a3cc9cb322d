/*
 * Supplies PDL command strings. A JSON command configuration is read from a classpath resource
 * once and cached in a static field that every instance shares. convertCMD turns a command ID and
 * key into a command string using the pdlCMD table, which must be assigned before conversion, or
 * the call logs an error and returns null.
 */
package jp.co.velralio.webprinttool.core;

import java.io.IOException;
import java.io.InputStream;

import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.WebPrintLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PDLTable {
    
    private static final String CLASS_NAME = "PDLTable";
    private static final String CMD_CONFIG_PATH = "/configuration/command.conf";
    private static final String CMD_TYPE_PROGRAM = "DT_PROGRAM";
    /**
     * Null until the first getConfigObj call; after that the parsed object is reused by every
     * instance.
     */
    private static JSONObject cmdConfig = null;
    
    /**
     * get config JSON Object
     * 
     * @return config JSON Object
     * @throws IOException
     * @throws JSONException
     */
    public JSONObject getConfigObj() throws IOException, JSONException{
        // The resource is read and parsed only while the cache is empty, so later calls return the
        // same object without opening a stream.
        if (null == cmdConfig) {
            String jsonString = "";
            // The leading slash makes the path resolve from the classpath root, not from the
            // package of PrintHeader.
            InputStream inputStream = PrintHeader.class.getResourceAsStream(CMD_CONFIG_PATH);
            jsonString = DataProcessor.getStrFromStream(inputStream);
            cmdConfig = new JSONObject(jsonString);
            DataProcessor.closeStream(inputStream);
        }
        
        return cmdConfig;
    }
    
    protected JSONObject pdlCMD;
    protected String commonSepStart;
    protected String commonSepEnd;
    /**
     * Appended after each non-empty converted command, except DT_PROGRAM values.
     */
    protected String cmdSeparatorEnd;

    /**
     * A null cmdId or key, a missing table or an unknown ID each give null; an object entry
     * without the key makes getString throw JSONException.
     */
    protected String convertCMD(String cmdId, String key) throws JSONException{
        if(cmdId == null || key == null){
            WebPrintLog.warning(CLASS_NAME, "convertCMD", "Convert Error: Invalid key or value.");
            return null;
        }
        
        if (pdlCMD == null) {
            WebPrintLog.error(CLASS_NAME, "convertCMD", "Convert Error: invalid command table");
            return null;
        }

        if (pdlCMD.has(cmdId) == false) {
            WebPrintLog.error(CLASS_NAME, "convertCMD",
                    "Cannot find COMMAND ID:" + cmdId);
            return null;
        }

        String cmdOut = "";
        Object cmdEntry = pdlCMD.get(cmdId);
        //Separate different types of object
        if(cmdEntry instanceof JSONObject){
            JSONObject cmdObj = (JSONObject)cmdEntry;
            cmdOut = cmdObj.getString(key);
            // An empty configured value yields "" so that no lone separator is emitted.
            if (cmdOut.length() > 0) {
                // DT_PROGRAM values are returned as they are, without cmdSeparatorEnd.
                if (CMD_TYPE_PROGRAM.equals(cmdId)){
                    return cmdOut + "";
                }
                return cmdOut + cmdSeparatorEnd;
            } else {
                return "";
            }
        }else{
            return cmdEntry.toString() + key + cmdSeparatorEnd;
        }
    }
}
