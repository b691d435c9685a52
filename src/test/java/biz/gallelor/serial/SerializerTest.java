/*
 * Checks that the registry's default serializer and its "json" serializer read receipts and
 * responses into the same fields and write requests to the same text. Each test feeds both the
 * same input and compares the results with fixed strings or with each other; the last test checks
 * registry lookup and how Endpoint.of splits its arguments.
 */
package biz.gallelor.serial;

import static org.junit.Assert.*;

import biz.gallelor.receipt.Endpoint;
import biz.gallelor.receipt.Request2;
import biz.gallelor.receipt.Response2;
import biz.gallelor.receipt.VerifyReceipt;

import java.util.Arrays;

import org.junit.Test;

public class SerializerTest {

    private final Serializer gson = SerializerRegistry.defaultSerializer();
    private final Serializer json = SerializerRegistry.serializerFor("json");

    @Test
    public void receiptWithProductsIsTheSameThroughBoth() {
        String data = "{\"status\":0,\"detail\":\"0000\",\"message\":\"ok\",\"count\":2,\"products\":"
                + "[{\"productId\":\"gem_100\",\"orderId\":\"o.1\"},{\"productId\":\"no_ads\",\"orderId\":null}]}";
        // toString gives one "name:value" line per field, and each product sits under a
        // "{prodcut}" header and ends with a blank line.
        String expected = "[VerifyReceipt]\nstatus:0\ndetail:0000\nmessage:ok\ncount:2\n"
                + "{prodcut}\n[Product]\nproductId:gem_100\norderId:o.1\n\n"
                + "{prodcut}\n[Product]\nproductId:no_ads\norderId:null\n\n";
        assertEquals(expected, gson.parseReceipt(data).toString());
        assertEquals(expected, json.parseReceipt(data).toString());
    }

    @Test
    public void receiptWithoutProductsEndsAfterCount() {
        String data = "{\"status\":3,\"message\":null,\"count\":0}";
        // detail is absent from the input yet prints as "detail:null"; with products null, the
        // output stops after count.
        String expected = "[VerifyReceipt]\nstatus:3\ndetail:null\nmessage:null\ncount:0\n";
        for (Serializer s : Arrays.asList(gson, json)) {
            VerifyReceipt receipt = s.parseReceipt(data);
            assertNull(receipt.products);
            assertEquals(expected, receipt.toString());
        }
    }

    @Test
    public void requestAndResponseAreTheSameThroughBoth() {
        Request2 request = new Request2();
        // A request with no field set writes as "{}", so unset fields are left out.
        assertEquals("{}", json.serialize(request));
        // Quotes, backslash, newline, slash, plus and HTML-sensitive characters check that both
        // serializers escape alike.
        request.receipt = "eyJh/b+c==<\"x\">&'\\\n";
        String text = gson.serialize(request);
        assertEquals(text, json.serialize(request));

        String data = "{\"status\":7,\"detail\":null,\"message\":\"a/b\"}";
        for (Serializer s : Arrays.asList(gson, json)) {
            Response2 response = s.parseResponse(data);
            assertEquals(7, response.status);
            assertNull(response.detail);
            assertEquals("a/b", response.message);
        }
    }

    @Test
    public void registryAndEndpoint() {
        assertSame(gson, SerializerRegistry.serializerFor("gson"));
        assertTrue(json instanceof JsonSerializer);
        // An unknown name gives null rather than a fallback serializer.
        assertNull(SerializerRegistry.serializerFor("xml"));

        // With a String[] the second argument is the version; given as loose strings, it becomes
        // the first segment and version stays null.
        Endpoint versioned = Endpoint.of("verify", "v2", new String[] {"a"});
        assertEquals("v2", versioned.version);
        assertEquals(Arrays.asList("a"), versioned.segments);
        Endpoint loose = Endpoint.of("verify", "v2", "a");
        assertNull(loose.version);
        assertEquals(Arrays.asList("v2", "a"), loose.segments);
    }
}
