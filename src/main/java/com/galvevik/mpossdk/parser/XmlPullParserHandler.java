/*
 * Converts XML strings or streams into the SDK's transaction, reconciliation, settings and
 * terminal-parameter objects. Every method builds its own namespace-aware pull parser and steps
 * through events until END_DOCUMENT. It creates objects on start tags and fills them from the
 * tag's attributes, then fills scalar fields from element text when the matching end tag arrives.
 * The `text` field is shared by all methods, and `transactionHistoryDataList` and `responseParsed`
 * live on the instance, so repeated calls on one handler build onto earlier results. Parse and I/O
 * errors are caught inside each method, which then returns whatever it had built before the
 * failure.
 */
package com.galvevik.mpossdk.parser;

import android.util.Log;

import com.galvevik.mpossdk.api.Campaign;
import com.galvevik.mpossdk.api.CardSchemeTotals;
import com.galvevik.mpossdk.api.HostTotals;
import com.galvevik.mpossdk.api.ReconciliationResult;
import com.galvevik.mpossdk.api.Retailer;
import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.api.TransactionTotal;
import com.galvevik.mpossdk.api.TransactionType;
import com.galvevik.mpossdk.api.data.application.Application;
import com.galvevik.mpossdk.api.data.appsettings.AppSettings;
import com.galvevik.mpossdk.api.data.appsettings.Configuration;
import com.galvevik.mpossdk.api.data.appsettings.IPAddress;
import com.galvevik.mpossdk.api.data.appsettings.Integration;
import com.galvevik.mpossdk.api.data.appsettings.KeysVersion;
import com.galvevik.mpossdk.api.data.cardscheme.CardScheme;
import com.galvevik.mpossdk.api.data.comm.CommSettings;
import com.galvevik.mpossdk.api.data.devicespecific.ContactlessParam;
import com.galvevik.mpossdk.api.data.devicespecific.DeviceSpecificFlags;
import com.galvevik.mpossdk.api.data.publickey.PublicKey;
import com.galvevik.mpossdk.api.data.retailer.AcquirerData;
import com.galvevik.mpossdk.api.data.retailer.RetailerData;
import com.galvevik.mpossdk.pojos.Response;
import com.galvevik.mpossdk.pojos.TransactionHistoryData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullParserHandler {

	/**
	 * Collects every record that `parse` closes. It is created once per handler and never cleared,
	 * so a second `parse` call on the same instance appends to the records of the first.
	 */
	private List<TransactionHistoryData> transactionHistoryDataList = new ArrayList<>();
	/**
	 * Holds the record that `parse` is currently filling. It is set on an opening transactionData
	 * or TransactionResponse tag and set back to null when transactionData closes.
	 */
	private TransactionHistoryData transactionHistoryDataPojoObject;
	/**
	 * Holds the last character data seen by whichever method is running, and is read back at the
	 * following end tag. Because it is an instance field, an end tag with no text of its own
	 * receives the text of an earlier element, or even text left over from a previous call.
	 */
	private String text;
	int count=0;
	/**
	 * Result object that `xmlParsing` fills and returns. It is allocated once, so each call
	 * overwrites matching fields and leaves any field absent from the new XML as it was.
	 */
	public Response responseParsed =new Response();


	/**
	 * Scans transaction-history XML and returns one TransactionHistoryData per closed
	 * transactionData element. Child values are copied from the text captured just before each
	 * child's end tag. All tag names are matched ignoring case, so <TxnAmount> and <txnamount>
	 * both set the amount.
	 */
	public List<TransactionHistoryData> parse(String xml) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// getBytes() with no argument encodes with the platform default charset. The null
			// encoding argument leaves the parser to work out the byte encoding itself.
			xpp.setInput(new ByteArrayInputStream(xml.getBytes()), null);
			int eventType = xpp.getEventType();

			// Each pass handles the current event and then advances with next(). The loop
			// therefore stops only at END_DOCUMENT or when an exception leaves it.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName() returns a name only for start and end tags. It is read before the
				// switch but used only in the tag cases.
				String tagName = xpp.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Starting a new object here discards any unfinished record. If a
						// transactionData opens before the previous one closes, the earlier record
						// is never added.
						if (tagName.equalsIgnoreCase("transactionData")) {
							transactionHistoryDataPojoObject = new TransactionHistoryData();
						}else if (tagName.equalsIgnoreCase("TransactionResponse")) {
							transactionHistoryDataPojoObject = new TransactionHistoryData();
						}
						break;

					case XmlPullParser.TEXT:
						// Only the most recent text event is kept. For
						// <txnAmount>12.50</txnAmount> the TEXT event stores "12.50", and the
						// txnAmount end tag then copies it.
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						// Closing transactionData appends the current record, if any, and clears
						// the reference. Child tags after this point need a new opening tag before
						// they have a record to write into.
						if (tagName.equalsIgnoreCase("transactionData")) {
							if (transactionHistoryDataPojoObject!= null) {
								transactionHistoryDataList.add(transactionHistoryDataPojoObject);
							}
							transactionHistoryDataPojoObject = null;
						} else if (tagName.equalsIgnoreCase("txnAmount")) {
							// Each child end tag writes the captured text into the record opened
							// most recently. The branch chain checks txnAmount through status in
							// order, and the first case-insensitive match wins.
							transactionHistoryDataPojoObject.setTxnAmount(text);
						} else if (tagName.equalsIgnoreCase("transactionId")) {
							transactionHistoryDataPojoObject.setTransactionId(text);
						}else if (tagName.equalsIgnoreCase("invoiceNumber")) {
							transactionHistoryDataPojoObject.setInvoiceNumber(text);
						}else if (tagName.equalsIgnoreCase("phoneNumber")) {
							transactionHistoryDataPojoObject.setPhoneNumber(text);
						}else if (tagName.equalsIgnoreCase("transactionType")) {
							transactionHistoryDataPojoObject.setTransactionType(text);
						}else if (tagName.equalsIgnoreCase("authId")) {
							transactionHistoryDataPojoObject.setAuthId(text);
						}else if (tagName.equalsIgnoreCase("origin_date")) {
							transactionHistoryDataPojoObject.setOriginDate(text);
						}else if (tagName.equalsIgnoreCase("txn_date")) {
							transactionHistoryDataPojoObject.setTxnDate(text);
						}else if (tagName.equalsIgnoreCase("status")) {
							transactionHistoryDataPojoObject.setStatus(text);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// The parse is abandoned at the failing event. Records closed before that point stay
			// in the list that is returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returns the field itself rather than a new list. A caller holding this reference will
		// therefore see records added by later `parse` calls on the same handler.
		return transactionHistoryDataList;
	}

	/**
	 * Flattens an entire response into a map of strings. Attribute values are stored under tag
	 * name plus attribute name, and element text is stored under the bare tag name. For <Result
	 * Status="OK"> the map gets "ResultStatus" mapped to "OK".
	 */
	public HashMap<String, String> parseTransactionResponse(String response) {
		Log.d("test", "Response-----------------------------");
		HashMap<String, String> data = new HashMap<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// The string is encoded as windows-1256 before parsing. An
			// UnsupportedEncodingException from getBytes is an IOException and ends up in the
			// IOException handler below.
			xpp.setInput(new ByteArrayInputStream(response.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Attributes are read only on start tags, since getAttributeCount() is
						// meaningful only for START_TAG events.
						int attributeCount = xpp.getAttributeCount();
						for (int i = 0; i < attributeCount; i++) {
							String attributeName = xpp.getAttributeName(i);
							PrintStream out = new PrintStream(System.out, true, "UTF-8");
							// Looks the value up by name with a null namespace instead of by
							// index. Every attribute found by index above is looked up again this
							// way.
							String attributeValue = xpp.getAttributeValue(null, attributeName);
							out.println("Atrtibute Name:" + attributeName + ", Attribute Value:" + attributeValue);
							// Keys are plain concatenations with no separator. Tag "A" with
							// attribute "BC" and tag "AB" with attribute "C" therefore share the
							// key "ABC", and the later value replaces the earlier one.
							data.put(tagName + attributeName, attributeValue);
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						// Every end tag, including container elements, stores the last captured
						// text under its name. A parent such as <Response> gets whatever text was
						// read most recently, often whitespace between its children or a child's
						// value.
						Log.d("Tag Name:" + tagName, "TagValue:" + text);
						// HashMap.put replaces older entries. When a tag name repeats, only the
						// value from its last occurrence survives.
						data.put(tagName, text);
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The map holds all entries added before any exception, so a truncated document yields a
		// partial map rather than an empty one.
		return data;
	}

	/**
	 * Builds a ReconciliationResult from a nested document. CardScheme holds Totals, and Totals
	 * holds Total. Each level's object is created on its start tag, and each object is attached to
	 * its parent either on the parent's end tag or, for Total, right away. Tag and attribute names
	 * are matched case-sensitively here, unlike in `parse`.
	 */
	public ReconciliationResult parseReconciliationResponse(String response) {

		//for result
		ReconciliationResult result = new ReconciliationResult();
		//for total card scheme
		CardSchemeTotals totalCardScheme = new CardSchemeTotals();
		//for host totals
		HostTotals totalScheme = new HostTotals();
		//for card scheme total
		TransactionTotal cardSchemeTotal = new TransactionTotal();
		//for campaign
		Campaign campaign = new Campaign();
		//for retailer
		Retailer retailer = new Retailer();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(response.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Only the Status attribute of Result is kept, and it becomes the overall
						// result value. Other attributes of Result are ignored.
						if(tagName.equals("Result")){
							//for Result
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("Status")){
									result.setResult(xpp.getAttributeValue(i));
								}
							}
						}
						else if(tagName.equals("Totals")){
							//for host totals
							totalScheme = new HostTotals();
							// A new HostTotals replaces the previous one on each Totals start tag.
							// The Total elements that follow are added to this instance until the
							// next Totals begins.
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("EnglishName")){
									totalScheme.setName(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ArabicName")){
									totalScheme.setNameArb(xpp.getAttributeValue(i));
								}
							}
						}
						else if(tagName.equals("Total")){
							//for card scheme total
							cardSchemeTotal = new TransactionTotal();
							// Each Total is read completely from its own attributes. Count and
							// TotalAmount stay as strings, for example Count="3" and
							// TotalAmount="150.00".
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("TxnTypeEng")){
									cardSchemeTotal.setTransactionType(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TxnTypeArb")){
									cardSchemeTotal.setTransactionTypeArb(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Count")){
									cardSchemeTotal.setCount(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TotalAmount")){
									cardSchemeTotal.setTotal(xpp.getAttributeValue(i));
								}
							}
							// The Total is attached to the current HostTotals as soon as its start
							// tag is read, not when it closes. A Total that appears before any
							// Totals element is added to the HostTotals created at the top of the
							// method.
							totalScheme.addTotal(cardSchemeTotal);
						}
						else if (tagName.equals("CardSchemeTotals")){

						}
						else if(tagName.equals("CardScheme")){
							// A new CardSchemeTotals starts a fresh group. The Totals closed after
							// this point are attached to it, and the CardScheme end tag adds it to
							// the result.
							totalCardScheme = new CardSchemeTotals();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("CardSchemeEng")){
									totalCardScheme.setName(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CardSchemeArb")){
									totalCardScheme.setNameArb(xpp.getAttributeValue(i));
								}
							}
						}
						else if(tagName.equals("TransactionType")){
							// TransactionType attributes are written straight onto the result. If
							// the element appears more than once, the last English and Arabic
							// values win.
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("English")){
									result.setTransactionType(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Arabic")){
									result.setTransactionTypeArb(xpp.getAttributeValue(i));
								}
							}
						}
						else if (tagName.equals("Retailer")){
							// The Retailer object is filled from attributes here but attached to
							// the result only when the Retailer end tag is reached. A document
							// that never closes Retailer therefore leaves the result without it.
							retailer = new Retailer();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("RetailerNameEng")){
									retailer.setName(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RetailerNameArb")){
									retailer.setNameArb(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("address_eng_1")){
									retailer.setAddress1(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("address_eng_2")){
									retailer.setAddress2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("address_arb_1")){
									retailer.setAddressArb1(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("address_arb_2")){
									retailer.setAddressArb2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("download_phone")){
									retailer.setPhone(xpp.getAttributeValue(i));
								}
							}
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						Log.d("Tag Name:" + tagName, ", TagValue:" + text);
						// End tags either attach the objects built on their start tags or copy
						// captured text into result fields. Each element must therefore be closed
						// for its data to reach the result.
						if(tagName.equals("Retailer")){
							result.setRetailer(retailer);
						}
						else if(tagName.equals("BankId")){
							// BankId, MerchantID, TerminalID, MCC, STAN and Version are leaf
							// elements whose text is taken from the shared `text` field. An empty
							// leaf element therefore gets whatever text came before it.
							result.setBankID(text);
						}
						else if(tagName.equals("MerchantID")){
							result.setMerchantID(text);
						}
						else if(tagName.equals("TerminalID")){
							result.setTerminalID(text);
						}
						else if(tagName.equals("MCC")){
							result.setMcc(text);
						}
						else if (tagName.equals("STAN")){
							result.setSTAN(text);
						}
						else if(tagName.equals("Version")){
							result.setVersion(text);
						}
						else if(tagName.equals("Campaign")){
							// Attaches the Campaign instance created at the start of the method.
							// Nothing in this method sets any field on it.
							result.setCampaign(campaign);
						}
						else if(tagName.equals("Totals")){
							//attach the host totals to the current card scheme
							totalCardScheme.addHostTotals(totalScheme);
						}
						else if(tagName.equals("CardScheme")){
							// The scheme is added when its element closes. By then every Totals
							// inside it has already been attached by the branch above, so the
							// result receives a fully built group.
							result.addCardSchemeTotals(totalCardScheme);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Parse errors cut the document short. The result keeps every field and group that was
		// completed before the failure.
		return result;
	}

	/**
	 * Reads a whole stream into one string and then pulls error and transaction fields from a
	 * TransactionResponse document into the shared `responseParsed` object.
	 */
	public Response xmlParsing(InputStream stream) throws XmlPullParserException {
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader reader=new BufferedReader(new InputStreamReader(stream));
		StringBuilder stringBuilder=new StringBuilder();
		String xml_res= null;
		String line=null;
		// Reads line by line until readLine returns null. An IOException is treated like end of
		// stream, so the parser sees only the lines read before the failure.
		do {
			try {
				line=reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
				line=null;
			}
			if (line != null) {
				// Line terminators are dropped when lines are joined. A text value that spans two
				// lines, such as "abc" followed by "def", reaches the parser as "abcdef".
				stringBuilder=stringBuilder.append(line);
			}
		}
		while(line!=null);
		try{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// Unlike the other methods, this one feeds a Reader and not bytes, so no encoding
			// detection takes place at this step.
			xpp.setInput(new StringReader(stringBuilder.toString()));

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (tagName.equalsIgnoreCase("TransactionResponse")) {

						}
						break;

					case XmlPullParser.TEXT:
						// Holds the text for the next end tag in a local variable rather than the
						// shared `text` field. Values from this method therefore do not carry into
						// other parse methods.
						xml_res=xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						if (tagName.equalsIgnoreCase("TransactionResponse")) {

						} else if (tagName.equalsIgnoreCase("errorCode")) {
							// Each recognised end tag copies the latest text into
							// `responseParsed`. Names are matched ignoring case, so ERRORCODE and
							// errorCode both set the error code.
							responseParsed.setErrorCode(xml_res);
						} else if (tagName.equalsIgnoreCase("errorMessage")) {
							responseParsed.setErrorMessage(xml_res);
						}else if (tagName.equalsIgnoreCase("switchTxnId")) {
							responseParsed.setSwitchTxnId(xml_res);
						}else if (tagName.equalsIgnoreCase("sppsTxnId")) {
							responseParsed.setSppsTxnId(xml_res);
						}else if (tagName.equalsIgnoreCase("txnAmount")) {
							responseParsed.setTxnAmount(xml_res);
						}else if (tagName.equalsIgnoreCase("authResponseCode")) {
							responseParsed.setAuthResponseCode(xml_res);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		}catch (Exception e){
			Log.e("Exception: ", e.toString());
		}
		return responseParsed;
	}

	/**
	 * Maps a request document of leaf elements onto a TransactionRequest. Each value is the text
	 * of its element, and tag names are matched ignoring case.
	 */
	public TransactionRequest parseTransactionRequest(String transactionRequestXml){
		TransactionRequest transactionRequest = new TransactionRequest();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(transactionRequestXml.getBytes()), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Resetting `text` on every start tag means an empty element takes an
						// empty string instead of stale text. For <Cashback></Cashback> no TEXT
						// event occurs, so the cashback amount becomes "".
						text = "";
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						if(tagName.equalsIgnoreCase("Command")){
							// The Command text is turned into a TransactionType by
							// TransactionType.getTransactionType before it is stored. All other
							// fields are kept as raw strings.
							transactionRequest.setTransactionType(TransactionType.getTransactionType(text));
						}
						else if(tagName.equalsIgnoreCase("Amount")){
							transactionRequest.setTransactionAmount(text);
						}
						else if(tagName.equalsIgnoreCase("Cashback")){
							transactionRequest.setCashbackAmount(text);
						}
						else if(tagName.equalsIgnoreCase("PrintFlag")){
							transactionRequest.setPrintFlag(text);
						}
						else if(tagName.equalsIgnoreCase("Phone")){
							transactionRequest.setPhoneNumber(text);
						}
						else if(tagName.equalsIgnoreCase("Email")){
							transactionRequest.setEmail(text);
						}
						else if(tagName.equalsIgnoreCase("UserId")){
							transactionRequest.setUserId(text);
						}
						else if(tagName.equalsIgnoreCase("DeviceId")){
							transactionRequest.setDeviceId(text);
						}
						else if(tagName.equalsIgnoreCase("RRN")){
							transactionRequest.setRrn(text);
						}
						else if(tagName.equalsIgnoreCase("AuthCode")){
							transactionRequest.setAuthCode(text);
						}
						else if(tagName.equalsIgnoreCase("MaskedPAN")){
							transactionRequest.setMaskedPan(text);
						}
						else if(tagName.equalsIgnoreCase("AdditionalData")){
							transactionRequest.setAdditionalData(text);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The request is returned even after a parse error, with only the fields read before the
		// failure set.
		return transactionRequest;
	}

	/**
	 * Builds AppSettings from a mix of attribute-based elements and text-based elements.
	 * KeysVersion, Integration, LOCAL, Destination and Configuration are read from attributes on
	 * their start tags. Version, TerminalID, SerialNumber and GpsLocation are read from text at
	 * their end tags.
	 */
	public AppSettings parseAppSettingsResponse(String appSettingsXml){

		AppSettings appSettings = new AppSettings();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(appSettingsXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Each recognised element gets a new object that is set on AppSettings
						// straight away. If an element repeats, the later one replaces the earlier
						// one.
						if(tagName.equals("KeysVersion")){
							KeysVersion keysVersion = new KeysVersion();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("Host")){
									keysVersion.setHost(xpp.getAttributeValue(i));
								}else if(attributeName.equals("SSL")){
									keysVersion.setSsl(xpp.getAttributeValue(i));
								}
							}
							appSettings.setKeysVersion(keysVersion);
						}
						else if(tagName.equals("Integration")){
							Integration integration = new Integration();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("Type")){
									integration.setType(xpp.getAttributeValue(i));
								}
							}
							appSettings.setIntegration(integration);
						}
						else if(tagName.equals("LOCAL")){
							// LOCAL describes the terminal's own address: IP, subnet mask, gateway
							// and DNS. The gateway is read from the attribute spelled GetWay.
							IPAddress ipAddress = new IPAddress();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("IP")){
									ipAddress.setIP(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SubnetMask")){
									ipAddress.setSubnetMask(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("GetWay")){
									ipAddress.setGateWay(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DNS")){
									ipAddress.setDNS(xpp.getAttributeValue(i));
								}
							}
							appSettings.setLocalIP(ipAddress);
						}
						else if(tagName.equals("Destination")){
							// Destination uses the same IPAddress type as LOCAL and also reads
							// Port, NII and TerminalType, which the LOCAL branch does not look at.
							IPAddress ipAddress = new IPAddress();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("IP")){
									ipAddress.setIP(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SubnetMask")){
									ipAddress.setSubnetMask(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("GetWay")){
									ipAddress.setGateWay(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DNS")){
									ipAddress.setDNS(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Port")){
									ipAddress.setPort(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("NII")){
									ipAddress.setNII(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TerminalType")){
									ipAddress.setTerminalType(xpp.getAttributeValue(i));
								}
							}
							appSettings.setDestinationIP(ipAddress);
						}
						else if(tagName.equals("Configuration")){
							// Only the AutoRecon, InstantRecon, InstantAdvice and GUI attributes
							// are copied. Any other attribute on Configuration is ignored.
							Configuration appConfiguration = new Configuration();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("AutoRecon")){
									appConfiguration.setAutoRecon(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("InstantRecon")){
									appConfiguration.setInstantRecon(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("InstantAdvice")){
									appConfiguration.setInstantAdvice(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("GUI")){
									appConfiguration.setGUI(xpp.getAttributeValue(i));
								}

							}
							appSettings.setAppConfiguration(appConfiguration);
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						Log.d("Tag Details: ", "Tag Name:" + tagName + ", TagValue:" + text);
						// These leaf values come from the shared `text` field. Because `text` is
						// not reset on start tags in this method, an empty element receives the
						// previous text.
						if(tagName.equals("Version")){
							appSettings.setVersion(text);
						}
						else if(tagName.equals("TerminalID")){
							appSettings.setTerminalID(text);
						}
						else if(tagName.equals("SerialNumber")){
							appSettings.setSerialNumber(text);
						}
						else if(tagName.equals("GpsLocation")){
							appSettings.setGpsLocation(text);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Settings objects whose elements were missing, or which came after a parse error, are
		// simply not set on the returned AppSettings.
		return appSettings;
	}

	/**
	 * Returns one CardScheme per CardScheme element, built only from that element's attributes.
	 * Text and end tags are ignored, so the elements' position in the tree does not matter.
	 */
	public List<CardScheme> parseCardSchemeResponse(String cardSchemeXml){
		List<CardScheme> Schemes = new ArrayList<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(cardSchemeXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// The match is case-sensitive. An element named cardscheme is skipped and
						// produces no entry.
						if(tagName.equals("CardScheme")){
							CardScheme scheme = new CardScheme();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("Scheme_ID")){
									scheme.setSchemeID(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SchemeNameEng")){
									scheme.setSchemeNameEng(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Term")){
									scheme.setTerm(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Merch")){
									scheme.setMerch(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("MCC")){
									scheme.setMCC(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ACCQUIRER")){
									scheme.setAcquirer(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("MaxCASHBACK")){
									scheme.setMaxCashback(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("MaxAMOUNTTRANS")){
									scheme.setMaxAmountTrans(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ENABLEEMV")){
									scheme.setEnableEmv(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SERVICECODE")){
									scheme.setServiceCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("OfflineRefundFlag")){
									scheme.setOfflineRefundFlag(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("FLOORLIMIT")){
									scheme.setFloorLimit(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("FALLBACKLIMIT")){
									scheme.setFallbackLimit(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("LUHNCHECK")){
									scheme.setLuhnCheck(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TransAllowed")){
									scheme.setTransAllowed(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CardHolderAuth")){
									scheme.setCardHolderAuth(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SupervisorAuth")){
									scheme.setSupervisorAuth(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ManualEntryAllowed")){
									scheme.setManualEntryAllowed(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("MaxtransAmountFlag")){
									scheme.setMaxtransAmountFlag(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("Prefix")){
									scheme.setPrefix(xpp.getAttributeValue(i));
								}

							}
							// Each scheme is added as soon as its start tag has been read, so the
							// list follows document order. Duplicate schemes are all kept.
							Schemes.add(scheme);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty or unparsable document yields an empty list rather than null.
		return Schemes;
	}

	/**
	 * Returns one PublicKey per PublicKey element, copied from its attributes in document order.
	 * Key, length, exponent, expiry date and checksum stay as the raw strings from the XML.
	 */
	public List<PublicKey> parsePublicKeysResponse(String publicKeysXml){

		List<PublicKey> publicKeys = new ArrayList<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(publicKeysXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Only start tags are examined. A PublicKey element with no attributes
						// still adds a PublicKey whose fields are all unset.
						if(tagName.equals("PublicKey")){
							PublicKey publicKey = new PublicKey();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("Key")){
									publicKey.setKey(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("PublicKeyLength")){
									publicKey.setPublicKeyLength(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RID")){
									publicKey.setRID(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("KeyIndex")){
									publicKey.setKeyIndex(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("PublicKeyExponent")){
									publicKey.setPublicKeyExponent(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("PublicKeyExpiryDate")){
									publicKey.setPublicKeyExpiryDate(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("PublicKeyChecksum")){
									publicKey.setPublicKeyChecksum(xpp.getAttributeValue(i));
								}
							}
							// Keys are appended without any check on RID or KeyIndex, so repeated
							// pairs produce repeated entries.
							publicKeys.add(publicKey);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return publicKeys;
	}

	/**
	 * Returns one Application per Application element, with every listed attribute copied as a
	 * string. Attributes outside the branch chain are ignored.
	 */
	public List<Application> parseAIDListResponse(String aidListXml){

		List<Application> applications = new ArrayList<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(aidListXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Tag names are compared exactly. The attribute loop runs only for
						// elements named Application.
						if(tagName.equals("Application")){
							Application application = new Application();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("AID")){
									application.setAID(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("AIDVersion")){
									application.setAIDVersion(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("AIDFullMatch")){
									application.setAIDFullMatch(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DenialActionCode")){
									application.setDenialActionCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("OnlineActionCode")){
									application.setOnlineActionCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DefaultActionCode")){
									application.setDefaultActionCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TargetPercent")){
									application.setTargetPercent(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("MaxPercent")){
									application.setMaxPercent(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ThresholdAmount")){
									application.setThresholdAmount(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TDOL")){
									application.setTDOL(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DDOL")){
									application.setDDOL(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("EMVAdditionalTags")){
									application.setEMVAdditionalTags(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("AIDLabel")){
									application.setAIDLabel(xpp.getAttributeValue(i));
								}
							}
							// Applications are added in document order, and an error part-way
							// through still returns the ones read so far.
							applications.add(application);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return applications;
	}

	/**
	 * Returns one CommSettings per ConnectionData element. Primary and secondary connection
	 * values, such as IPAddress and IPAddress2 or TCPPort and TCPPort2, are read from separate
	 * attributes of the same element.
	 */
	public List<CommSettings> parseCommSettingsResponse(String commSettingsXml){
		List<CommSettings> commSettingsList = new ArrayList<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(commSettingsXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Only ConnectionData start tags create entries. Nested or wrapping
						// elements with other names are passed over.
						if(tagName.equals("ConnectionData")){
							CommSettings commSettings = new CommSettings();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("PRIORITY")){
									commSettings.setPriority(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ConnectionType")){
									commSettings.setConnectionType(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("IPAddress")){
									commSettings.setIPAddress(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TCPPort")){
									commSettings.setTCPPort(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RETRIES")){
									commSettings.setRetries(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TIMEOUT")){
									commSettings.setTimeout(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("IPAddress2")){
									commSettings.setIPAddress2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TCPPort2")){
									commSettings.setTCPPort2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RETRIES2")){
									commSettings.setRetries2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TIMEOUT2")){
									commSettings.setTimeout2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TELEPHONE")){
									commSettings.setTelephone(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("APN")){
									commSettings.setApn(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TELEPHONE2")){
									commSettings.setTelephone2(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("APN2")){
									commSettings.setApn2(xpp.getAttributeValue(i));
								}
							}
							// Entries stay in document order. The PRIORITY attribute is stored but
							// is not used for sorting here.
							commSettingsList.add(commSettings);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commSettingsList;
	}

	/**
	 * Builds DeviceSpecificFlags from CARDSCHEME attribute elements and text leaf elements.
	 * CARDSCHEME entries are gathered into a local list, which is handed to the flags object only
	 * when a ContactlessParam end tag is reached.
	 */
	public DeviceSpecificFlags parseDeviceSpecificResponse(String deviceSpecificXml){
		DeviceSpecificFlags deviceSpecificFlags = new DeviceSpecificFlags();
		// Collects contactless parameters across the whole document. Without a ContactlessParam
		// end tag the list is never set on the result.
		List<ContactlessParam> contactlessParams = new ArrayList<>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(deviceSpecificXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// Each CARDSCHEME start tag appends a new ContactlessParam, regardless of
						// which parent element it sits under.
						if(tagName.equals("CARDSCHEME")){
							ContactlessParam contactlessParam = new ContactlessParam();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("ID")){
									contactlessParam.setID(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TranCtlsLimit")){
									contactlessParam.setTranCtlsLimit(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CVMCtlsReqLimit")){
									contactlessParam.setCVMCtlsReqLimit(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CtlsFloorLimit")){
									contactlessParam.setCtlsFloorLimit(xpp.getAttributeValue(i));
								}
							}
							contactlessParams.add(contactlessParam);
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						Log.d("Tag Name:" + tagName, ", TagValue:" + text);
						if(tagName.equals("ContactlessParam")){
							// Sets the same list instance that the CARDSCHEME branch appends to.
							// If ContactlessParam closes more than once, the same list is set each
							// time.
							deviceSpecificFlags.setContactlessParams(contactlessParams);
						}
						else if(tagName.equals("MAXSAFDepth")){
							// These leaf values, from MAXSAFDepth through GPSLocation, are taken
							// from the shared `text` field at each end tag. An empty element
							// therefore inherits earlier text.
							deviceSpecificFlags.setMAXSAFDepth(text);
						}
						else if(tagName.equals("MAXSAFAmount")){
							deviceSpecificFlags.setMAXSAFAmount(text);
						}
						else if(tagName.equals("IdleTime")){
							deviceSpecificFlags.setIdleTime(text);
						}
						else if(tagName.equals("MAXReconAmount")){
							deviceSpecificFlags.setMAXReconAmount(text);
						}
						else if(tagName.equals("MAXReconCount")){
							deviceSpecificFlags.setMAXReconCount(text);
						}
						else if(tagName.equals("QRPrintIndicator")){
							deviceSpecificFlags.setQRPrintIndicator(text);
						}
						else if(tagName.equals("GPSLocation")){
							deviceSpecificFlags.setGPSLocation(text);
						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the flags even after a parse error, holding only the values read up to that
		// point.
		return deviceSpecificFlags;
	}

	/**
	 * Builds RetailerData from the attributes of the RetailerData and ACQUIRERData elements. End
	 * tags and text carry no data in this format and are only logged.
	 */
	public RetailerData parseRetailerDataResponse(String retailerDataXml){
		RetailerData retailerData = new RetailerData();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(retailerDataXml.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						if(tagName.equals("RetailerData")){
							// Fully qualified because com.galvevik.mpossdk.api.Retailer already holds
							// the short name in this file.
							com.galvevik.mpossdk.api.data.retailer.Retailer retailer = new com.galvevik.mpossdk.api.data.retailer.Retailer();
							// Attribute names are matched exactly and include spellings such as
							// AUTOLOADFALG and EmvEermType. The XML must use these exact names for
							// the fields to be set.
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("RetailerNameEng")){
									retailer.setRetailerNameEng(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RetailerNumber")){
									retailer.setRetailerNumber(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("DownloadPhone")){
									retailer.setDownloadPhone(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TERMINALSERIALNO")){
									retailer.setTerminalSerialNo(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CurrencyCode")){
									retailer.setCurrencyCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CountryCode")){
									retailer.setCountryCode(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CurrencyExponent")){
									retailer.setCurrencyExponent(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("EmvEermType")){
									retailer.setEmvEermType(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CurrencySymbolEng")){
									retailer.setCurrencySymbolEng(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("CurrencySymbolArb")){
									retailer.setCurrencySymbolArb(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("RETAILERLANGUAGE")){
									retailer.setRetailerLanguage(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("AUTOLOADFALG")){
									retailer.setAutoLoadFlag(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SAFRETRYLIMIT")){
									retailer.setSAFRetryLimit(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("SAFLIMIT")){
									retailer.setSAFLimit(xpp.getAttributeValue(i));
								}
							}
							// If several RetailerData elements appear, each one replaces the
							// retailer set before it.
							retailerData.setRetailer(retailer);
						}
						else if(tagName.equals("ACQUIRERData")){
							AcquirerData acquirerData = new AcquirerData();
							for (int i = 0; i < attributeCount; i++) {
								String attributeName = xpp.getAttributeName(i);
								if(attributeName.equals("NEXTDOWNLOADTIME")){
									acquirerData.setNextDownloadTime(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("NEXTRECONTIME")){
									acquirerData.setNextReconTIme(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TERMINALCAPABILITY")){
									acquirerData.setTerminalCapability(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ADDTIONCAPABILITY")){
									acquirerData.setAddtionalCapability(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("TERMINALID")){
									acquirerData.setTerminalId(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ACCEPTORID")){
									acquirerData.setAcceptorId(xpp.getAttributeValue(i));
								}
								else if(attributeName.equals("ACQUIRERINSTITID")){
									acquirerData.setAcquirerInstId(xpp.getAttributeValue(i));
								}
							}
							retailerData.setAcquirerData(acquirerData);
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						// End tags here are only logged. Nothing is stored from element text in
						// this method.
						Log.d("Tag Name:" + tagName, ", TagValue:" + text);
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retailerData;
	}

	/**
	 * Flattens an encrypted POS response with the same rules as `parseTransactionResponse`.
	 * Attributes are stored under tag name plus attribute name, element text under the tag name,
	 * and later duplicates overwrite earlier ones.
	 */
	public HashMap<String, String> parseEncryptedPosResponse(String response) {
		HashMap<String, String> encryptedPosData = new HashMap<>();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new ByteArrayInputStream(response.getBytes("windows-1256")), null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = xpp.getName();

				switch (eventType) {
					case XmlPullParser.START_TAG:
						int attributeCount = xpp.getAttributeCount();
						// For <Data Mode="X"> this loop stores "DataMode" mapped to "X".
						for (int i = 0; i < attributeCount; i++) {
							String attributeName = xpp.getAttributeName(i);
							PrintStream out = new PrintStream(System.out, true, "UTF-8");
							String attributeValue = xpp.getAttributeValue(null, attributeName);
							out.println("Atrtibute Name:" + attributeName + ", Attribute Value:" + attributeValue);
							encryptedPosData.put(tagName + attributeName, attributeValue);
						}
						break;

					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;

					case XmlPullParser.END_TAG:
						Log.d("Tag Name:" + tagName, "TagValue:" + text);
						// Container end tags also store the last captured text. A key such as the
						// root element's name may therefore hold whitespace or a child's value.
						encryptedPosData.put(tagName, text);
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the entries collected before any parse or encoding error.
		return encryptedPosData;
	}
}
