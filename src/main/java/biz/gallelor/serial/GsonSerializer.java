/*
 * Converts between JSON and Response2, Request2 and VerifyReceipt through one shared Gson
 * instance, mapping fields by name.
 */
package biz.gallelor.serial;

import biz.gallelor.receipt.Request2;
import biz.gallelor.receipt.Response2;
import biz.gallelor.receipt.VerifyReceipt;

import com.google.gson.Gson;

public class GsonSerializer implements Serializer {

    private final Gson gson = new Gson();

    @Override
    public Response2 parseResponse(String data) {
        return gson.fromJson(data, Response2.class);
    }

    @Override
    public String serialize(Request2 requestObject) {
        return gson.toJson(requestObject);
    }

    @Override
    public VerifyReceipt parseReceipt(String data) {
        return gson.fromJson(data, VerifyReceipt.class);
    }
}
