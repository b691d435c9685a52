package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app billing service interface (version 3), whose interface
 * file is not here: the calls IabHelper makes, and a Stub that a service in the same process
 * implements and that asInterface finds again in the bound IBinder.
 */
public interface IInAppBillingService extends IInterface {
	int isBillingSupported(int p_ApiVersion, String p_PackageName, String p_Type) throws RemoteException;

	/** Details of the skus in p_SkusBundle's ITEM_ID_LIST, as JSON strings in DETAILS_LIST. */
	Bundle getSkuDetails(int p_ApiVersion, String p_PackageName, String p_Type, Bundle p_SkusBundle) throws RemoteException;

	/** The buy screen for the sku as a PendingIntent in BUY_INTENT. */
	Bundle getBuyIntent(int p_ApiVersion, String p_PackageName, String p_Sku, String p_Type, String p_DeveloperPayload) throws RemoteException;

	/** The owned purchases: INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST, and INAPP_CONTINUATION_TOKEN when more follow. */
	Bundle getPurchases(int p_ApiVersion, String p_PackageName, String p_Type, String p_ContinuationToken) throws RemoteException;

	int consumePurchase(int p_ApiVersion, String p_PackageName, String p_PurchaseToken) throws RemoteException;

	/** Base of a service implementation; only a service in the same process is reached. */
	abstract class Stub extends Binder implements IInAppBillingService {
		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service behind the bound IBinder, or null when it holds none. */
		public static IInAppBillingService asInterface(IBinder p_Binder) {
			return p_Binder == null ? null : (IInAppBillingService) p_Binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
