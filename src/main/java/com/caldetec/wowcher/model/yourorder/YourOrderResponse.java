/*
 * Top-level reply read by Simple XML: result, code and message strings, an optional YourOrderData
 * payload, a Script and field errors, each left null when its element is missing, with plain
 * accessors.
 */
package com.caldetec.wowcher.model.yourorder;

import com.caldetec.wowcher.model.Script;
import com.caldetec.wowcher.model.deals.FieldError;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root element must be named response, whatever the class is called.
 */
@Root(name = "response")
public class YourOrderResponse {

	@Element(required = false)
	private String result;

	@Element(required = false)
	private String code;

	@Element(required = false)
	private String message;

	@Element(required = false)
	private YourOrderData data;
	
	@Element(required = false)
	private Script script;

	/**
	 * A singular FieldError type held under the plural element name fieldErrors; null when that
	 * element is absent.
	 */
	@Element(required = false)
	private FieldError fieldErrors;
	
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public YourOrderData getData() {
		return data;
	}

	public void setData(YourOrderData data) {
		this.data = data;
	}

	public void setScript(Script script) {
		this.script = script;
	}

	public Script getScript() {
		return script;
	}

	public FieldError getFieldErrors() {
		return fieldErrors;
	}

	public void setFieldErrors(FieldError fieldErrors) {
		this.fieldErrors = fieldErrors;
	}
	
}
