/*
 * Holds a receipt-check result in public fields filled by the serializers. toString prints one
 * field per line and then each product, skipping products when they are null.
 */
package biz.gallelor.receipt;

import java.util.List;

public class VerifyReceipt {

    public int status;

    public String detail;

    public String message;

    public int count;

    public List<Product> products;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[VerifyReceipt]\n");
        sb.append("status:" + status + "\n")
                .append("detail:" + detail + "\n")
                .append("message:" + message + "\n")
                .append("count:" + count + "\n");

        if (products != null)
            for (Product prod : products)
                sb.append("{prodcut}\n").append(prod.toString()).append("\n");

        return sb.toString();
    }

}
