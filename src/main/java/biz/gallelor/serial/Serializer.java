package biz.gallelor.serial;

import biz.gallelor.receipt.Request2;
import biz.gallelor.receipt.Response2;
import biz.gallelor.receipt.VerifyReceipt;

/**
 * Turns receipt requests into text and verification answers back into objects; the registry keeps
 * one of each kind.
 */
public interface Serializer {

    Response2 parseResponse(String data);

    String serialize(Request2 requestObject);

    VerifyReceipt parseReceipt(String data);
}
