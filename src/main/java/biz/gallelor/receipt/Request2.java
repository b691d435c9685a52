package biz.gallelor.receipt;

/**
 * Request sent to a receipt endpoint; the public field is named as the request's key so a
 * serializer writes it by name.
 */
public class Request2 {

    public String receipt;
}
