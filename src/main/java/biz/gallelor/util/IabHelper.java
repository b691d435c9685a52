package biz.gallelor.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's client of the Play Store's in-app billing service, version 3: binds the service,
 * reads the owned purchases and the products' details off the main thread, runs the buy screen
 * and consumes purchases. Every purchase must carry a valid signature by the app's public key;
 * without a valid key, none does.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_NOT_SET_UP = -1000;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1004;

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String TAG = "IabHelper";

	Context mContext;
	/** The app's base64 X.509 RSA public key that purchases are signed with. */
	String mSignatureBase64;
	boolean mDebugLog = false;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	Handler mHandler = new Handler(Looper.getMainLooper());
	/** The purchase flow waiting for its activity result. */
	int mRequestCode;
	PurchaseFinishedListener mPurchaseListener;
	String mPurchasePayload;

	public IabHelper(Context p_Context, String p_Base64PublicKey) {
		mContext = p_Context;
		mSignatureBase64 = p_Base64PublicKey;
	}

	public void enableDebugLogging(boolean p_Enable) {
		mDebugLog = p_Enable;
	}

	/**
	 * Binds the billing service and checks that it supports in-app products; the listener hears
	 * the outcome once the service is connected, or at once when it cannot be bound.
	 */
	public void startSetup(final SetupFinishedListener p_Listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName p_Name, IBinder p_Service) {
				mService = IInAppBillingService.Stub.asInterface(p_Service);
				int l_Response;
				try {
					l_Response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (Exception e) {
					l_Response = IABHELPER_REMOTE_EXCEPTION;
				}
				report(p_Listener, new IabResult(l_Response, "In-app billing setup"));
			}

			@Override
			public void onServiceDisconnected(ComponentName p_Name) {
				mService = null;
			}
		};
		Intent l_Intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		if (!mContext.bindService(l_Intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			report(p_Listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
		}
	}

	void report(SetupFinishedListener p_Listener, IabResult p_Result) {
		logDebug("Setup finished: " + p_Result);
		p_Listener.onSetupFinished(p_Result);
	}

	/**
	 * Reads the owned purchases and, when asked, the details of the skus on another thread, and
	 * tells the listener on the main thread.
	 */
	public void queryInventoryAsync(final boolean p_QuerySkuDetails, final List<String> p_Skus, final QueryInventoryFinishedListener p_Listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Inventory l_Inventory = new Inventory();
				int l_Response;
				try {
					l_Response = queryPurchases(l_Inventory);
					if (l_Response == BILLING_RESPONSE_RESULT_OK && p_QuerySkuDetails) l_Response = querySkuDetails(l_Inventory, p_Skus);
				} catch (Exception e) {
					l_Response = mService == null ? IABHELPER_NOT_SET_UP : IABHELPER_REMOTE_EXCEPTION;
				}
				final IabResult l_Result = new IabResult(l_Response, "Inventory query");
				final Inventory l_Found = l_Result.isSuccess() ? l_Inventory : null;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						logDebug("Inventory query finished: " + l_Result);
						p_Listener.onQueryInventoryFinished(l_Result, l_Found);
					}
				});
			}
		}).start();
	}

	/** Adds the owned purchases whose signatures verify; the others are not owned. */
	int queryPurchases(Inventory p_Inventory) throws Exception {
		String l_Token = null;
		do {
			Bundle l_Owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, l_Token);
			int l_Response = getResponseCode(l_Owned);
			if (l_Response != BILLING_RESPONSE_RESULT_OK) return l_Response;
			ArrayList<String> l_Data = l_Owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> l_Signatures = l_Owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			if (l_Data == null || l_Signatures == null) return IABHELPER_BAD_RESPONSE;
			for (int i = 0; i < l_Data.size(); ++i) {
				if (verifyPurchase(l_Data.get(i), l_Signatures.get(i))) {
					p_Inventory.addPurchase(new Purchase(l_Data.get(i)));
				} else {
					Log.w(TAG, "Purchase signature verification failed, not owned: " + l_Data.get(i));
				}
			}
			l_Token = l_Owned.getString("INAPP_CONTINUATION_TOKEN");
		} while (!TextUtils.isEmpty(l_Token));
		return BILLING_RESPONSE_RESULT_OK;
	}

	int querySkuDetails(Inventory p_Inventory, List<String> p_Skus) throws Exception {
		Bundle l_Query = new Bundle();
		l_Query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(p_Skus));
		Bundle l_Details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, l_Query);
		int l_Response = getResponseCode(l_Details);
		if (l_Response != BILLING_RESPONSE_RESULT_OK) return l_Response;
		ArrayList<String> l_List = l_Details.getStringArrayList("DETAILS_LIST");
		if (l_List == null) return IABHELPER_BAD_RESPONSE;
		for (String l_Json : l_List) {
			p_Inventory.addSkuDetails(new SkuDetails(l_Json));
		}
		return BILLING_RESPONSE_RESULT_OK;
	}

	/**
	 * Opens the service's buy screen for the sku; its result comes back through the activity's
	 * onActivityResult to handleActivityResult, which tells the listener.
	 */
	public void launchPurchaseFlow(Activity p_Activity, String p_Sku, int p_RequestCode, PurchaseFinishedListener p_Listener, String p_Payload) {
		IabResult l_Result;
		try {
			Bundle l_Buy = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), p_Sku, ITEM_TYPE_INAPP, p_Payload);
			int l_Response = getResponseCode(l_Buy);
			if (l_Response == BILLING_RESPONSE_RESULT_OK) {
				PendingIntent l_Intent = l_Buy.getParcelable("BUY_INTENT");
				mRequestCode = p_RequestCode;
				mPurchaseListener = p_Listener;
				mPurchasePayload = p_Payload;
				p_Activity.startIntentSenderForResult(l_Intent.getIntentSender(), p_RequestCode, new Intent(), 0, 0, 0);
				return;
			}
			l_Result = new IabResult(l_Response, "Unable to buy " + p_Sku);
		} catch (Exception e) {
			mPurchaseListener = null;
			l_Result = new IabResult(mService == null ? IABHELPER_NOT_SET_UP : IABHELPER_REMOTE_EXCEPTION, "Unable to start the buy screen for " + p_Sku);
		}
		logDebug("Purchase finished: " + l_Result);
		p_Listener.onPurchaseFinished(l_Result, null);
	}

	/**
	 * Takes the buy screen's result: false for another request code; else reads the purchase,
	 * checks its payload and signature, tells the listener and answers true.
	 */
	public boolean handleActivityResult(int p_RequestCode, int p_ResultCode, Intent p_Data) {
		if (p_RequestCode != mRequestCode || mPurchaseListener == null) return false;
		PurchaseFinishedListener l_Listener = mPurchaseListener;
		mPurchaseListener = null;
		int l_Response = getResponseCode(p_Data == null ? null : p_Data.getExtras());
		Purchase l_Purchase = null;
		IabResult l_Result;
		if (p_ResultCode == Activity.RESULT_OK && l_Response == BILLING_RESPONSE_RESULT_OK) {
			try {
				String l_Data = p_Data.getStringExtra("INAPP_PURCHASE_DATA");
				l_Purchase = new Purchase(l_Data);
				if (!TextUtils.equals(mPurchasePayload, l_Purchase.getDeveloperPayload())) {
					l_Result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Developer payload mismatch");
				} else if (!verifyPurchase(l_Data, p_Data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
					l_Result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed");
				} else {
					l_Result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful");
				}
			} catch (Exception e) {
				l_Result = new IabResult(IABHELPER_BAD_RESPONSE, "Unreadable purchase data");
			}
		} else if (p_ResultCode == Activity.RESULT_OK) {
			l_Result = new IabResult(l_Response, "Purchase failed");
		} else if (p_ResultCode == Activity.RESULT_CANCELED) {
			l_Result = new IabResult(l_Response == BILLING_RESPONSE_RESULT_OK ? BILLING_RESPONSE_RESULT_USER_CANCELED : l_Response, "Purchase canceled");
		} else {
			l_Result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase result " + p_ResultCode);
		}
		logDebug("Purchase finished: " + l_Result);
		l_Listener.onPurchaseFinished(l_Result, l_Purchase);
		return true;
	}

	/** Consumes the purchase on another thread and tells the listener on the main thread. */
	public void consumeAsync(final Purchase p_Purchase, final ConsumeFinishedListener p_Listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final IabResult l_Result = consume(p_Purchase);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						p_Listener.onConsumeFinished(p_Purchase, l_Result);
					}
				});
			}
		}).start();
	}

	/** Consumes each purchase in turn on another thread and tells the listener the results on the main thread. */
	public void consumeAllAsync(final List<Purchase> p_Purchases, final ConsumeMultiFinishedListener p_Listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<IabResult> l_Results = new ArrayList<IabResult>();
				for (Purchase l_Purchase : p_Purchases) {
					l_Results.add(consume(l_Purchase));
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						p_Listener.onConsumeMultiFinished(p_Purchases, l_Results);
					}
				});
			}
		}).start();
	}

	IabResult consume(Purchase p_Purchase) {
		IabResult l_Result;
		try {
			int l_Response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), p_Purchase.getToken());
			l_Result = new IabResult(l_Response, "Consuming " + p_Purchase.getSku());
		} catch (Exception e) {
			l_Result = new IabResult(mService == null ? IABHELPER_NOT_SET_UP : IABHELPER_REMOTE_EXCEPTION, "Consuming " + p_Purchase);
		}
		logDebug(l_Result.toString());
		return l_Result;
	}

	/** Unbinds the billing service; the helper is of no further use. */
	public void dispose() {
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	/** The bundle's RESPONSE_CODE; a missing one means success, as the service sends it. */
	static int getResponseCode(Bundle p_Bundle) {
		Object l_Code = p_Bundle == null ? null : p_Bundle.get("RESPONSE_CODE");
		if (l_Code == null) return BILLING_RESPONSE_RESULT_OK;
		if (l_Code instanceof Number) return ((Number) l_Code).intValue();
		return IABHELPER_BAD_RESPONSE;
	}

	/** Whether the signature is the app key's SHA1withRSA signature of the data; false for a missing or invalid key. */
	boolean verifyPurchase(String p_Data, String p_Signature) {
		try {
			PublicKey l_Key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature l_Signature = Signature.getInstance("SHA1withRSA");
			l_Signature.initVerify(l_Key);
			l_Signature.update(p_Data.getBytes());
			return l_Signature.verify(Base64.decode(p_Signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.w(TAG, "Purchase signature not verified: " + e);
			return false;
		}
	}

	void logDebug(String p_Message) {
		if (mDebugLog) Log.d(TAG, p_Message);
	}
}
