package com.galvevik.mpossdk.util;

import java.io.Serializable;
import java.util.regex.Pattern;

public class XmlParser implements Serializable {

	private static final long serialVersionUID = 3776089751509487209L;
	private String xmlData;

	private XmlParser() {
	}

	public static XmlParser newInstance(String data) {

		XmlParser parser = new XmlParser();
		parser.xmlData = data;
		return parser;
	}

	/**
	 * Returns the text between the first opening and closing tag, with CDATA
	 * markers removed, or an empty string if either tag is missing.
	 * 
	 * @param tag
	 * @return
	 */

	public String getData(String tag) {

		String openTag = "<" + tag + ">";
		String closeTag = "</" + tag + ">";

		int startIndex = xmlData.indexOf(openTag);
		int endIndex = xmlData.indexOf(closeTag);

		if (startIndex != -1 && endIndex != -1) {

			String value = xmlData.substring(
					startIndex + openTag.length(),
					endIndex - startIndex - openTag.length()
					+ (startIndex + openTag.length()));

			return value
					.replaceAll(Pattern.quote("<![CDATA["), "")
					.replaceAll(Pattern.quote("]]>"), "");

		} else {
			return "";
		}
	}
}
