/*
 * Reads a JSON document from a classpath resource once into a shared instance and returns string
 * values by key, by section and key, or from the EXCLUSION section by tray and behavior. A failed
 * lookup logs an error and returns an empty string.
 */
package jp.co.velralio.webprinttool.pref;

import java.io.InputStream;

import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.WebPrintLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelCondition {

	/** The class name. */
	private static final String CLASS_NAME = ModelCondition.class
			.getSimpleName();

	/**
	 * Stays null if loading fails; the getters catch only JSONException, so a lookup then throws
	 * NullPointerException.
	 */
	private JSONObject modelPref;

	private static final String MODEL_CONFIG_PATH = "/configuration/model.conf";
	
	private static ModelCondition instance;

	private ModelCondition() {

	}

	/**
	 * Synchronized so only one instance is built and loaded; a failed load is kept and never
	 * retried.
	 */
	public static synchronized ModelCondition getInstance() {
		if (instance == null) {
			instance = new ModelCondition();
			instance.loadModelPref();
		}
		return instance;
	}

	/**
	 * The broad catch covers a missing resource as well as bad JSON, and the stream is closed on
	 * both paths.
	 */
	private void loadModelPref() {

		InputStream modelPrefStream = ModelCondition.class
				.getResourceAsStream(MODEL_CONFIG_PATH);
		try {
			String prefString = DataProcessor.getStrFromStream(modelPrefStream);
			modelPref = new JSONObject(prefString);
		} catch (Exception e) {
			WebPrintLog.error(CLASS_NAME, "loadModelPref",
					"Can not load Model Preference");
		}
		DataProcessor.closeStream(modelPrefStream);
	}

	/**
	 * Looks up the opId section first, then key inside it; a missing section or key gives "".
	 */
	public String getModelPref(String key, String opId) {
		String modelPrefItem = "";
		try {
			modelPrefItem = modelPref.getJSONObject(opId).getString(key);
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "getModelPref",
					"Can not get Model Preference");
		}
		return modelPrefItem;
	}

	public String getModelPref(String key) {
		String modelPrefItem = "";
		try {
			modelPrefItem = modelPref.getString(key);
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "getModelPref",
					"Can not get Model Preference");
		}
		return modelPrefItem;
	}

	/**
	 * Three levels deep: the EXCLUSION section, then the tray, then the behavior value.
	 */
	public String getTrayExclusionItem(String trayOpId, String behaviorId) {
		String modelPrefItem = "";
		try {
			modelPrefItem = modelPref.getJSONObject("EXCLUSION").getJSONObject(trayOpId).getString(behaviorId);
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "getModelPref",
					"Can not get Model Preference");
		}
		return modelPrefItem;
	}
}
