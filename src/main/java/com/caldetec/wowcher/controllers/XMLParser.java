/*
 * Turns an XML string into an instance of the given class using the Simple XML library, returning
 * null instead of throwing.
 */
package com.caldetec.wowcher.controllers;

import android.util.Log;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;

public class XMLParser {

	public static Object parseXML(String message, Class cls) {

		Object object = null;
		if (message != null) {

			try {

				TreeStrategy strategy = new TreeStrategy("clazz", "len");

				Serializer persister = new Persister(strategy);
				// This is a non-strict read, and a null message or any parse error yields null.
				object = persister.read(cls, message, false);

			} catch (Exception e) {
				Log.e("JsonParser", e.toString());
			}
		}
		return object;
	}
}
