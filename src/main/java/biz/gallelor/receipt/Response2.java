package biz.gallelor.receipt;

/**
 * Answer of a receipt endpoint; fields are public and named as in the response, as VerifyReceipt's
 * are.
 */
public class Response2 {

    public int status;

    public String detail;

    public String message;
}
