package biz.gallelor.receipt;

/**
 * One product of a verified receipt; fields are public and named as in the verification response.
 */
public class Product {

    public String productId;

    public String orderId;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[Product]\n");
        sb.append("productId:" + productId + "\n")
                .append("orderId:" + orderId + "\n");
        return sb.toString();
    }

}
