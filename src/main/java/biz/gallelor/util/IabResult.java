package biz.gallelor.util;

/**
 * The outcome of a billing operation: the billing service's response code (0 is success) or one
 * of IabHelper's own negative codes, with a message that tells it.
 */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int p_Response, String p_Message) {
		mResponse = p_Response;
		mMessage = p_Message + " (response: " + p_Response + ")";
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
