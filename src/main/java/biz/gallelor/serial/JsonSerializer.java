/*
 * Reads verification answers into Response2 and VerifyReceipt and writes Request2 as a one-key
 * JSON object, passing org.json's output through gsonEscaped. Any JSONException from malformed
 * input comes back as IllegalArgumentException.
 */
package biz.gallelor.serial;

import biz.gallelor.receipt.Product;
import biz.gallelor.receipt.Request2;
import biz.gallelor.receipt.Response2;
import biz.gallelor.receipt.VerifyReceipt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same objects and text as GsonSerializer, through Android's org.json: a missing or null key
 * leaves its field at the default, a null field is left out, and strings are escaped as Gson
 * escapes them.
 */
public class JsonSerializer implements Serializer {

    @Override
    public Response2 parseResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            Response2 response = new Response2();
            // optInt gives 0 when the key is missing or not a number.
            response.status = json.optInt("status");
            response.detail = string(json, "detail");
            response.message = string(json, "message");
            return response;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String serialize(Request2 requestObject) {
        try {
            return gsonEscaped(new JSONObject().put("receipt", requestObject.receipt).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public VerifyReceipt parseReceipt(String data) {
        try {
            JSONObject json = new JSONObject(data);
            VerifyReceipt receipt = new VerifyReceipt();
            receipt.status = json.optInt("status");
            receipt.detail = string(json, "detail");
            receipt.message = string(json, "message");
            receipt.count = json.optInt("count");
            // Without a products array the receipt's products field is never set here.
            JSONArray products = json.optJSONArray("products");
            if (products != null) {
                receipt.products = new ArrayList<Product>();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject item = products.optJSONObject(i);
                    // An element that is not an object is added as null, so the list keeps the
                    // array's indices.
                    Product product = null;
                    if (item != null) {
                        product = new Product();
                        product.productId = string(item, "productId");
                        product.orderId = string(item, "orderId");
                    }
                    receipt.products.add(product);
                }
            }
            return receipt;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String string(JSONObject json, String key) {
        // isNull covers both a missing key and a JSON null, so either leaves the field null
        // instead of an optString default.
        return json.isNull(key) ? null : json.optString(key);
    }

    /** org.json's text with Gson's escapes: '/' left as it is; < > & = ' and U+2028/9 as \\u escapes. */
    private static String gsonEscaped(String json) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                // org.json always follows a backslash with a character, so each escape is copied
                // as a pair; only "\/" loses its backslash, for example "a\/b" becomes "a/b" while
                // "\"" stays as it is.
                char next = json.charAt(++i);
                out.append(next == '/' ? "" : "\\").append(next);
            } else if ("<>&='\u2028\u2029".indexOf(c) >= 0) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
