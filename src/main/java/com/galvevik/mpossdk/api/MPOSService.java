/*
 * Acts as a single shared entry point through which an app reaches a payment terminal, over
 * Bluetooth through a SerialDevice or over a Wi-Fi socket, runs terminal commands on it and parses
 * the terminal's XML replies. getInstance creates the one instance, and connectToDevice or
 * DirectConnectToDevice start a link whose outcome arrives later through the listener methods at
 * the bottom. Most command methods store the caller's callback, pass the connection gate in
 * checkBluetooth, wrap the shared ConnectionManager in a command processor and hand it to
 * startProcess, which tracks the running processor in commandProcessor. The callback field is
 * shared: each public call overwrites it, and every connection event is forwarded to whichever
 * callback was stored last. The parse methods need no connection and only wrap
 * XmlPullParserHandler.
 */
package com.galvevik.mpossdk.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galvevik.mpossdk.api.data.application.Application;
import com.galvevik.mpossdk.api.data.appsettings.AppSettings;
import com.galvevik.mpossdk.api.data.cardscheme.CardScheme;
import com.galvevik.mpossdk.api.data.comm.CommSettings;
import com.galvevik.mpossdk.api.data.devicespecific.DeviceSpecificFlags;
import com.galvevik.mpossdk.api.data.publickey.PublicKey;
import com.galvevik.mpossdk.api.data.retailer.RetailerData;
import com.galvevik.mpossdk.bluetooth.BTConnectionListener;
import com.galvevik.mpossdk.bluetooth.BluetoothState;
import com.galvevik.mpossdk.bluetooth.DeviceListDialog;
import com.galvevik.mpossdk.bluetooth.SerialDevice;
import com.galvevik.mpossdk.connection.ConnectionManager;
import com.galvevik.mpossdk.connection.ConnectionSettings;
import com.galvevik.mpossdk.parser.XmlPullParserHandler;
import com.galvevik.mpossdk.processor.AIDCommandProcessor;
import com.galvevik.mpossdk.processor.AppSettingsCommandProcessor;
import com.galvevik.mpossdk.processor.CardSchemeCommandProcessor;
import com.galvevik.mpossdk.processor.CheckExistenceCommandProcessor;
import com.galvevik.mpossdk.processor.CommandProcessor;
import com.galvevik.mpossdk.processor.ConnectionSettingsCommandProcessor;
import com.galvevik.mpossdk.processor.DeviceFlagCommandProcessor;
import com.galvevik.mpossdk.processor.LastTransactionCommandProcessor;
import com.galvevik.mpossdk.processor.MenuCommandProcessor;
import com.galvevik.mpossdk.processor.PublicKeyCommandProcessor;
import com.galvevik.mpossdk.processor.ReconciliationCommandProcessor;
import com.galvevik.mpossdk.processor.RetailerDataCommandProcessor;
import com.galvevik.mpossdk.processor.SetLanguageCommandProcessor;
import com.galvevik.mpossdk.processor.TerminalDataCommandProcessor;
import com.galvevik.mpossdk.processor.TransactionCommandProcessor;
import com.galvevik.mpossdk.receiptserver.OnAsyncTaskResult;
import com.galvevik.mpossdk.receiptserver.ReceiptServerAsync;
import com.galvevik.mpossdk.util.APIResult;
import com.galvevik.mpossdk.wifi.SocketClient;
import com.galvevik.mpossdk.wifi.SocketConnectionListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MPOSService implements BTConnectionListener,SocketConnectionListener, DeviceListDialog.DeviceSelectionListener {
	/**
	 * Created on the first getInstance call and then reused for the life of the process.
	 */
	private static MPOSService mposService;

	private BluetoothSocket sock;
	/**
	 * When true, isDeviceConnected() and checkBluetooth report a live link whatever the real
	 * transport state is.
	 */
	private boolean mockConnection = false;

	private Context context = null;
	protected SerialDevice bluetoothSerial;
	/**
	 * Set true by onBluetoothDeviceConnected and false by onBluetoothDeviceDisconnected; both
	 * connect methods skip a new connect call while it is true.
	 */
	protected boolean isDeviceConnected = false;
	/**
	 * Target for Bluetooth connects; it is kept between calls and filled from a paired-name match
	 * or from the saved BluetoothState.
	 */
	protected BluetoothDevice bluetoothDevice = null;
	/**
	 * Receives connection events as well as command results, so a later call redirects the events
	 * of an earlier connect to its own callback; cancelTransaction sets it to null.
	 */
	MPOSServiceCallback callback = null;
	boolean isTransactionProgress = false;
	/**
	 * The processor most recently passed to startProcess, checked there to see whether one is
	 * still running.
	 */
	CommandProcessor commandProcessor = null;

	/**
	 * The instance registers itself as the SerialDevice listener, which is how the onBluetooth
	 * callbacks below are reached.
	 */
	private MPOSService(Context context) {
		super();
		this.context = context;
		bluetoothSerial = new SerialDevice(context, this, null);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Each call replaces the stored context with the argument, so broadcasts, toasts and settings
	 * loads use the most recently supplied context.
	 */
	public static MPOSService getInstance(Context context) {
		if (mposService == null) {
			mposService = new MPOSService(context);
		}
		mposService.setContext(context);
		return mposService;
	}

	public void stop() {
		bluetoothSerial.stop();
	}

	/**
	 * Returns true once a connection has been started, not when it is up; the real outcome arrives
	 * later through onConnectionSuccess, onConnectionError or onConnectionTimeout for Wi-Fi, or
	 * onBluetoothDeviceConnected for Bluetooth. Settings are reloaded on every call, so a change
	 * of connection type takes effect on the next connect.
	 */
	public boolean connectToDevice(MPOSServiceCallback callback) {
		boolean isConnectionInitiated = false;
		this.callback = callback;
		ConnectionSettings.loadConnectionSettings(context);
		if (ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
			SocketClient wifiClient = SocketClient.getInstance(
					ConnectionSettings.getIpAddress(),
					ConnectionSettings.getPortNumber(), this);
			wifiClient.connect(this);
			isConnectionInitiated = true;
		} else {
			// The serial device is set up first; its service is then started only if Bluetooth
			// exists, is enabled and no link is already open.
			bluetoothSerial.setup();

			if (bluetoothSerial.checkBluetooth()
					&& bluetoothSerial.isBluetoothEnabled()
					&& !bluetoothSerial.isConnected()) {

				bluetoothSerial.start();
			}
			// With no remembered device, the device saved by onBluetoothDeviceConnected is
			// restored; a failed restore is logged and treated like having no device.
			if (bluetoothDevice == null) {
				try {
					BluetoothState.loadConnectionState(context);
					bluetoothDevice = BluetoothState.getDevice();
				} catch (Exception ex) {
					Log.e("Exception saving the status:", ex.toString());
				}
				if (bluetoothDevice == null) {
					try {
						callback.onFailed(
								Status.STATUS_BLUETOOTH_NOT_CONNECTED
										.getCode(),
								Status.STATUS_BLUETOOTH_NOT_CONNECTED
										.getDescription());
						// The status broadcast lets listeners refresh their view of the link even
						// though the connect failed.
						sendBluetoothBraodcast();
					} catch (Exception ex) {
						Log.e("Exception: ", "callback contenxt is null");
					}
					return false;
				}
			}
			if (!isDeviceConnected) {
				bluetoothSerial.connect(bluetoothDevice);
			}
			isConnectionInitiated = true;
		}
		return isConnectionInitiated;
	}

	/**
	 * Returns true at once if already connected, without looking up or changing the target device.
	 * The given name must be non-null whenever a paired device exists, because it is lowercased
	 * for each comparison.
	 */
	public boolean DirectConnectToDevice(String destinationdeviceName,
			MPOSServiceCallback callback) {
		this.callback = callback;
		if (isDeviceConnected) {
			return true;
		}

		BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice pairedDevice = null;
		Set<BluetoothDevice> localPairedDevices = bluetoothSerial
				.getPairedDevices();
		if (localPairedDevices != null) {
			// look for a paired device whose name matches, ignoring case
			Iterator localIterator = localPairedDevices.iterator();
			// Exits either at the first paired device whose name matches case-insensitively, e.g.
			// "pos-01" against a paired "POS-01", or with pairedDevice null when the list runs
			// out; paired devices without a name are skipped.
			do {
				if (!localIterator.hasNext()) {
					pairedDevice = null;
					break;
				}
				pairedDevice = (BluetoothDevice) localIterator.next();
				String pairedDeviecName = pairedDevice.getName();
				if (pairedDeviecName != null
						&& destinationdeviceName.toLowerCase().equals(
						pairedDeviecName.toLowerCase()))
					break;
			} while (true);
		}

		// Overwrites the remembered device even with null, so a failed name match falls back to
		// the saved state below rather than to the earlier target.
		bluetoothDevice = pairedDevice;

		// Settings are loaded but the connection type is not consulted; this method always takes
		// the Bluetooth path.
		ConnectionSettings.loadConnectionSettings(context);
		// setting up the bluetooth reviever

		bluetoothSerial.setup();

		if (bluetoothSerial.checkBluetooth()
				&& bluetoothSerial.isBluetoothEnabled()
				&& !bluetoothSerial.isConnected()) {

			bluetoothSerial.start();
		}
		if (bluetoothDevice == null) {
			try {
				BluetoothState.loadConnectionState(context);
				bluetoothDevice = BluetoothState.getDevice();
			} catch (Exception ex) {
				Log.e("Exception saving the status:", ex.toString());
			}
			if (bluetoothDevice == null) {
				try {
					callback.onFailed(
							Status.STATUS_BLUETOOTH_NOT_CONNECTED
									.getCode(),
							Status.STATUS_BLUETOOTH_NOT_CONNECTED
									.getDescription());
					sendBluetoothBraodcast();
				} catch (Exception ex) {
					Log.e("Exception: ", "callback contenxt is null");
				}
				return false;
			}
		}
		if (!isDeviceConnected) {
			bluetoothSerial.connect(bluetoothDevice);
		}
		return true;
	}

	/**
	 * A Wi-Fi setting reports connected without checking the socket; only Bluetooth consults the
	 * event-driven flag.
	 */
	public boolean isDeviceConnected() {
		ConnectionSettings.loadConnectionSettings(context);
		if (ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
			return true;
		} else if (mockConnection)
			return true;
		else
			return isDeviceConnected;
	}

	/**
	 * Falls back to the literal "NOT CONNECTED" if the serial device throws while reading the
	 * name.
	 */
	public String getConnectedDeviceName() {
		try{
		return bluetoothSerial.getConnectedDeviceName();
		}catch (Exception e) {
			return "NOT CONNECTED";
		}
	}

	/**
	 * The intent carries no extras; receivers have to query this service for the current state.
	 */
	private void sendBluetoothBraodcast() {
		Intent i = new Intent("com.galvevik.bluetooth.status");
		try {
			context.sendBroadcast(i);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Gate used before starting a command: mock mode and Wi-Fi always pass, and Bluetooth passes
	 * only while isDeviceConnected is true. On failure it reports not-connected to the given
	 * callback and returns false, and the caller returns without starting a processor.
	 */
	private boolean checkBluetooth(MPOSServiceCallback callback) {
		ConnectionSettings.loadConnectionSettings(context);
		if (mockConnection) {
			return true;
		} else if (ConnectionSettings.getConnectionType() == ConnectionType.CONNECTION_TYPE_WIFI) {
			return true;
		} else if (!isDeviceConnected) {
			try {
				callback.onFailed(Status.STATUS_BLUETOOTH_NOT_CONNECTED
						.getCode(),
						Status.STATUS_BLUETOOTH_NOT_CONNECTED.getDescription());
			} catch (Exception exception) {
				Log.e("Exception: ", "callback contenxt is null");
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Runs without any terminal connection check. Success and failure both arrive through
	 * onComplete, failure carrying the receipt-fail status code, so callers must inspect the code
	 * instead of waiting for onFailed.
	 */
	public void sendDigitalReceipt(String phone, String email,
			String receiptObject, final MPOSServiceCallback callback) {

		// The phone number and email go just before the closing result tag, e.g. phone "123" and
		// email "a@b.c" add "<Phone>123</Phone><Email>a@b.c</Email>". If that tag is absent,
		// replace() leaves the receipt unchanged.
		String receiptWithPhone = receiptObject.replace("</madaTransactionResult>", "<Phone>"+phone+"</Phone><Email>"+email+"</Email></madaTransactionResult>");
		// The whole receipt, including the added phone number and email, is written to the debug
		// log.
		Log.d("Email:",receiptWithPhone);
		ReceiptServerAsync receiptServerTask = new ReceiptServerAsync(
				receiptWithPhone);
		
		this.callback = callback;

		receiptServerTask
				.setOnAsyncTaskResult(new OnAsyncTaskResult() { // Listener
																// for the
																// receipt
																// server result
					@Override
					public void onResultSuccess(APIResult result) {
						try {
							callback.onComplete(result.code,
									result.message, null);
						} catch (Exception ex) {
							Log.e("Exception: ", "callback contenxt is null");
						}
					}

					@Override
					public void onResultFail(String errorcode,
							String errorMessage) {
						try {
							callback.onComplete(
									Status.STATUS_RECEIPT_FAIL.getCode(),
									Status.STATUS_RECEIPT_FAIL.getDescription(),
									null);
						} catch (Exception ex) {
							Log.e("Exception: ", "callback contenxt is null");
						}
					}
				});
		// The result listener is set before execute so that an early result is not missed.
		receiptServerTask.execute();
	}

	/**
	 * Differs from startReconciliation only in passing true, instead of false, to the processor.
	 */
	public void getLastReconciliationResult(
			final MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;
		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor reconciliationCommand = new ReconciliationCommandProcessor(
				true, connectionManager);
		startProcess(reconciliationCommand, callback);
	}

	public void startReconciliation(
			final MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;
		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor reconciliationCommand = new ReconciliationCommandProcessor(
				false, connectionManager);
		startProcess(reconciliationCommand, callback);
	}


	/**
	 * Parses the request XML and hands the resulting object to the overload below.
	 */
	public void startTransaction(String transactionRequestXML,
			final MPOSServiceCallback callback) {
		Log.d("BT Data - Received XML Request: ", transactionRequestXML);
		TransactionRequest request = new XmlPullParserHandler()
				.parseTransactionRequest(transactionRequestXML);
		startTransaction(request, callback);

	}

	/**
	 * A reconciliation type is rerouted to startReconciliation. Other types start a
	 * TransactionCommandProcessor directly, bypassing startProcess, so commandProcessor is not
	 * updated and no running-command check applies.
	 */
	public void startTransaction(TransactionRequest request,
			final MPOSServiceCallback callback) {
		if (request.getTransactionType() == TransactionType.RECONCILIATION) {
			startReconciliation(callback);
		} else {
			this.callback = callback;
			if (!checkBluetooth(callback))
				return;
			ConnectionManager connectionManager = ConnectionManager.getInstance(
					context, bluetoothSerial);

			TransactionCommandProcessor transactionCommand = new TransactionCommandProcessor(
					request, connectionManager);

			transactionCommand.setCallback(callback);
			transactionCommand.start();
		}
	}

	public void getLastTransactionResult(
			final MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;
		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor lastTransactionCommand = new LastTransactionCommandProcessor(
				connectionManager);
		startProcess(lastTransactionCommand, callback);
	}

	/**
	 * Builds a minimal request around the reference, e.g. "123456" becomes
	 * "<TransactionRequest><AdditionalData>123456</AdditionalData></TransactionRequest>". The
	 * reference is inserted as-is, so it must not contain XML markup characters. Unlike most
	 * commands, it uses the startProcess overload that refuses to start while another processor is
	 * running.
	 */
	public void getTransactionResult(String refferenceNumber,
			final MPOSServiceCallback callback) {
		String xml = "<TransactionRequest><AdditionalData>" + refferenceNumber
				+ "</AdditionalData></TransactionRequest>";
		TransactionRequest request = new XmlPullParserHandler()
				.parseTransactionRequest(xml);
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;
		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor lastTransactionCommand = new LastTransactionCommandProcessor(
				request, connectionManager);

		startProcess(request, lastTransactionCommand, callback);
	}
	
	/**
	 * Only clears local state; the running processor is not told to stop. With callback null,
	 * later events are dropped by the null checks or by the caught exceptions.
	 */
	public void cancelTransaction() {
		isTransactionProgress = false;
		callback = null;
	}

	public void checkExistence(MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor checkExistenceCommand = new CheckExistenceCommandProcessor(
				connectionManager);
		startProcess(checkExistenceCommand, callback);
	}
	
	/**
	 * Passes the flag unchanged to the processor; like most commands, it cancels any processor
	 * still running.
	 */
	public void setMenuStatus(boolean status, MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new MenuCommandProcessor(status,
				connectionManager);
		startProcess(commandProcessor, callback);
	}

	/**
	 * The language string reaches the processor without validation.
	 */
	public void setLanguage(String language,  MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new SetLanguageCommandProcessor(
				language, connectionManager);
		startProcess(commandProcessor, callback);
	}
	

	public void getTerminalData( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new TerminalDataCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getAppSettings( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new AppSettingsCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getCardSchemes( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		// Held in its concrete type, but it goes through the same startProcess path as the other
		// queries.
		CardSchemeCommandProcessor commandProcessor = new CardSchemeCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getPublicKeys( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new PublicKeyCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getAidList( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new AIDCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getConnectionSettings( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new ConnectionSettingsCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getDeviceFlags( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new DeviceFlagCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}

	public void getRetailerData( MPOSServiceCallback callback) {
		this.callback = callback;
		if (!checkBluetooth(callback))
			return;

		ConnectionManager connectionManager = ConnectionManager.getInstance(
				context, bluetoothSerial);

		CommandProcessor commandProcessor = new RetailerDataCommandProcessor(
				connectionManager);

		startProcess(commandProcessor, callback);
	}
	

	/**
	 * Refuses a new command while the current one is in progress: the new callback gets
	 * operation-in-progress and the running processor is left untouched. Otherwise the new
	 * processor becomes current and starts.
	 */
	private void startProcess(TransactionRequest request,
			CommandProcessor COMMAND, MPOSServiceCallback callback) {
		if (commandProcessor != null && commandProcessor.isInProgress()) {
			callback.onFailed(Status.STATUS_OPERATION_IN_PROGRESS.getCode(),
					Status.STATUS_OPERATION_IN_PROGRESS.getDescription());
		} else {
			commandProcessor = COMMAND;
			commandProcessor.setCallback(callback);
			commandProcessor.start();
		}
	}

	/**
	 * The opposite policy: a processor still in progress is cancelled and replaced, so the newest
	 * command always runs.
	 */
	private void startProcess(CommandProcessor COMMAND,
			MPOSServiceCallback callback) {
		if (commandProcessor != null && commandProcessor.isInProgress()) {
			commandProcessor.cancelTransaction();
		}
		commandProcessor = COMMAND;
		commandProcessor.setCallback(callback);
		commandProcessor.start();
	}

	/**
	 * Shown only when Bluetooth exists; it lists paired devices with their addresses and reports
	 * the choice to onDeviceSelected.
	 */
	public void showDeviceListDialog() {
		if (bluetoothSerial.checkBluetooth()) {
			DeviceListDialog dialog = new DeviceListDialog(context);
			dialog.setOnDeviceSelectedListener(this);
			dialog.setTitle("Paired Devices");
			dialog.setDevices(bluetoothSerial.getPairedDevices());
			dialog.showAddress(true);
			dialog.show();
		}

	}

	@Override
	public void onBluetoothNotSupported() {
		try {
			if (callback != null)
				callback.onFailed(
						Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getCode(),
						Status.STATUS_BLUETOOTH_NOT_SUPPORTED.getDescription());
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	/**
	 * The toast, the failure report and the broadcast all happen only when a callback is stored.
	 */
	@Override
	public void onBluetoothDisabled() {
		if (callback != null) {
			try {
				Toast.makeText(context,
						Status.STATUS_BLUETOOTH_NOT_ENABLED.getDescription(),
						Toast.LENGTH_SHORT).show();
				callback.onFailed(Status.STATUS_BLUETOOTH_NOT_ENABLED.getCode(),
						Status.STATUS_BLUETOOTH_NOT_ENABLED.getDescription());
				sendBluetoothBraodcast();
			} catch (Exception ex) {
				Log.e("Exception: ", "callback contenxt is null");
			}
		}
	}

	/**
	 * The flag is cleared and the broadcast sent before the callback check, so receivers hear
	 * about the drop even without a callback.
	 */
	@Override
	public void onBluetoothDeviceDisconnected() {

		isDeviceConnected = false;
		sendBluetoothBraodcast();
		if (callback != null) {
			try {

				callback.onFailed(
						Status.STATUS_BLUETOOTH_DISCONNECTED.getCode(),
						Status.STATUS_BLUETOOTH_DISCONNECTED.getDescription());
			} catch (Exception ex) {
				Log.e("Exception: ", "callback contenxt is null");
			}
		}
	}

	/**
	 * Saves the name and address so that connectToDevice can later restore this device through
	 * BluetoothState.loadConnectionState; a failed save is printed and does not stop the status
	 * report.
	 */
	@Override
	public void onBluetoothDeviceConnected(String name, String address) {
		isDeviceConnected = true;
		try {
			BluetoothState.setConnectionState(true, address, name);
			BluetoothState.saveConnectionState(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendBluetoothBraodcast();

		if (callback != null) {
			try {
				callback.onComplete(
						Status.STATUS_BLUETOOTH_CONNECTED.getCode(),
						Status.STATUS_BLUETOOTH_CONNECTED.getDescription(),
						null);
			} catch (Exception exception) {
				Log.e("Exception: ", "callback contenxt is null");
			}
		}
	}

	/**
	 * cancelTransaction runs only if the callback returns normally; a null callback throws before
	 * it, and the exception is logged.
	 */
	@Override
	public void onConnectionTimeout() {
		try {
			callback.onFailed(Status.STATUS_DEVICE_TIMEOUT.getCode(),
					Status.STATUS_DEVICE_TIMEOUT.getDescription());
			cancelTransaction();
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	@Override
	public void onConnectionError() {
		try {
			callback.onFailed(Status.STATUS_DEVICE_CONNECTION_ERROR.getCode(),
					Status.STATUS_DEVICE_CONNECTION_ERROR.getDescription());
			cancelTransaction();
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	/**
	 * Reports the same connected status code that a Bluetooth connect uses, so callers cannot tell
	 * the transports apart by code.
	 */
	@Override
	public void onConnectionSuccess() {
		try {
			callback.onComplete(Status.STATUS_BLUETOOTH_CONNECTED.getCode(),
					Status.STATUS_BLUETOOTH_CONNECTED.getDescription(), null);
		} catch (Exception ex) {
			Log.e("Exception: ", "callback contenxt is null");
		}
	}

	@Override
	public void onConnectingBluetoothDevice() {
	}

	/**
	 * Connects to the chosen device without storing it in bluetoothDevice; it is remembered only
	 * through the state saved in onBluetoothDeviceConnected.
	 */
	@Override
	public void onDeviceSelected(BluetoothDevice device) {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// Turn the adapter on if it is off before connecting.

		if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
		}
		bluetoothSerial.connect(device);
	}

	/**
	 * Keeps the raw XML on the result, so callers can read fields the parser does not map.
	 */
	public ReconciliationResult parseReconcilationResult(String xmlResponse) {
		ReconciliationResult result = new XmlPullParserHandler()
				.parseReconciliationResponse(xmlResponse);
		result.setCompleteResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return result;
	}

	/**
	 * Returns the parser's key-value map as-is, without logging the response.
	 */
	public HashMap<String, String> parseTransactionResponse(
			String transactionresponse) {
		XmlPullParserHandler xmlhandler = new XmlPullParserHandler();
		return xmlhandler.parseTransactionResponse(transactionresponse);
	}

	/**
	 * Like the parsers below, it needs no connection, creates a fresh handler for each call and
	 * logs the full raw response.
	 */
	public AppSettings parseAppSettingsResponse(String xmlResponse) {
		AppSettings appSettings = new XmlPullParserHandler()
				.parseAppSettingsResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return appSettings;
	}

	public List<CardScheme> parseCardSchemeResponse(String xmlResponse) {
		List<CardScheme> cardSchemes = new XmlPullParserHandler()
				.parseCardSchemeResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return cardSchemes;
	}

	public List<PublicKey> parsePublicKeyResponse(String xmlResponse) {
		List<PublicKey> publicKeys = new XmlPullParserHandler()
				.parsePublicKeysResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return publicKeys;
	}

	public List<Application> parseAIDListResponse(String xmlResponse) {
		List<Application> applications = new XmlPullParserHandler()
				.parseAIDListResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return applications;
	}

	public List<CommSettings> parseCommSettingsResponse(String xmlResponse) {
		List<CommSettings> commSettings = new XmlPullParserHandler()
				.parseCommSettingsResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return commSettings;
	}

	/**
	 * The parser method has a shorter name than this wrapper, and both return a single flags
	 * object instead of a list.
	 */
	public DeviceSpecificFlags parseDeviceSpecificFlagResponse(
			String xmlResponse) {
		DeviceSpecificFlags deviceSpecificFlag = new XmlPullParserHandler()
				.parseDeviceSpecificResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return deviceSpecificFlag;
	}
	public RetailerData parseRetailerDataResponse(
			String xmlResponse) {
		RetailerData retailerData = new XmlPullParserHandler()
				.parseRetailerDataResponse(xmlResponse);
		Log.d("CompleteResponse", xmlResponse);
		return retailerData;
	}


	public void WifiConnect() {
	}
}
