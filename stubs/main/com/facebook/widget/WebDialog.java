// Stand-in for Facebook's SDK, which is not rebuilt here: its web dialogs as plain Dialogs that
// are confirmed or cancelled without a web page.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.Session;

import java.util.UUID;

/**
 * Dialog for a request or a feed story with its parameters: confirming completes with a new "id"
 * in the values, cancelling with an error.
 */
public class WebDialog extends Dialog {
	/** Given the values on completion, or the error. */
	public interface OnCompleteListener {
		void onComplete(Bundle p_Values, Exception p_Error);
	}

	public final Bundle params;
	final OnCompleteListener listener;

	WebDialog(Context p_Context, Bundle p_Params, OnCompleteListener p_Listener) {
		super(p_Context);
		params = p_Params;
		listener = p_Listener;
		setTitle(p_Params.getString("title", p_Params.getString("name")));
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface p_Dialog) {
				listener.onComplete(null, new Exception("cancelled"));
			}
		});
	}

	/** Closes the dialog as sent. */
	public void confirm() {
		dismiss();
		Bundle l_Values = new Bundle();
		l_Values.putString("id", UUID.randomUUID().toString());
		listener.onComplete(l_Values, null);
	}

	/** Builds a WebDialog from the parameters and the listener. */
	public static class Builder {
		final Context context;
		final Bundle params;
		OnCompleteListener listener;

		Builder(Context p_Context, Session p_Session, Bundle p_Params) {
			context = p_Context;
			params = p_Params;
		}

		public Builder setOnCompleteListener(OnCompleteListener p_Listener) { listener = p_Listener; return this; }
		public WebDialog build() { return new WebDialog(context, params, listener); }
	}

	/** Builds the dialog that sends app requests. */
	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context p_Context, Session p_Session, Bundle p_Params) { super(p_Context, p_Session, p_Params); }
	}

	/** Builds the dialog that posts a feed story. */
	public static class FeedDialogBuilder extends Builder {
		public FeedDialogBuilder(Context p_Context, Session p_Session, Bundle p_Params) { super(p_Context, p_Session, p_Params); }
	}
}
