/*
 * A form built from a JSON array of field descriptors. Each descriptor has a "name" (also the tag
 * of its EditText), and may have a "label" shown above the field when not blank, a "placeholder"
 * hint, a prefilled "value", a "regexp" the whole input must match, and a "type"; type "password"
 * hides the typed text. A field is valid when it is not empty and matches its regexp. The owner
 * (the panel item holding the form) and the form name are accepted from callers but not needed by
 * the form itself.
 */
package com.unionpay.mobile.android.form;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.login.PanelItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InputFormView extends LinearLayout {
	private final List<JSONObject> fields = new ArrayList<JSONObject>();
	private final List<EditText> inputs = new ArrayList<EditText>();

	public InputFormView(Context context, JSONArray descriptors, PanelItem owner, String formName) {
		super(context);
		setOrientation(VERTICAL);
		for (int i = 0; i < descriptors.length(); i++) {
			JSONObject field = descriptors.optJSONObject(i);
			String label = PanelItem.getJsonString(field, "label");
			if (!PanelItem.isBlank(label)) {
				TextView labelView = new TextView(context);
				labelView.setText(label);
				addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			EditText input = new EditText(context);
			input.setTag(PanelItem.getJsonString(field, "name"));
			input.setSingleLine(true);
			input.setHint(PanelItem.getJsonString(field, "placeholder"));
			if ("password".equals(PanelItem.getJsonString(field, "type"))) {
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			input.setText(PanelItem.getJsonString(field, "value"));
			addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			this.fields.add(field);
			this.inputs.add(input);
		}
	}

	/** The text typed into the field with this name, or null when the form has no such field. */
	public String getValue(String name) {
		for (int i = 0; i < this.fields.size(); i++) {
			if (name.equals(PanelItem.getJsonString(this.fields.get(i), "name"))) {
				return this.inputs.get(i).getText().toString();
			}
		}
		return null;
	}

	public boolean isValid() {
		for (int i = 0; i < this.fields.size(); i++) {
			String text = this.inputs.get(i).getText().toString();
			String regexp = PanelItem.getJsonString(this.fields.get(i), "regexp");
			if (text.length() == 0 || (regexp.length() != 0 && !text.matches(regexp))) {
				return false;
			}
		}
		return true;
	}

	/** What was typed, field by field in form order. */
	public InputResult getInputResult() {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = 0; i < this.fields.size(); i++) {
			values.put(PanelItem.getJsonString(this.fields.get(i), "name"),
					this.inputs.get(i).getText().toString());
		}
		return new InputResult(values);
	}

	/** Clears the password fields so no typed secret stays in the view. */
	public void release() {
		for (int i = 0; i < this.fields.size(); i++) {
			if ("password".equals(PanelItem.getJsonString(this.fields.get(i), "type"))) {
				this.inputs.get(i).setText("");
			}
		}
	}

	public static final class InputResult {
		private final Map<String, String> values;

		InputResult(Map<String, String> values) {
			this.values = Collections.unmodifiableMap(values);
		}

		/** Field name to typed text. */
		public Map<String, String> getValues() {
			return this.values;
		}
	}
}
