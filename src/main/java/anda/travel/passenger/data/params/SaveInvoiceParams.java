/*
 * Mutable parameter bean for an invoice request, filled through setters and read through getters
 * with no checks or conversions. The type field picks which of the two amount sources applies.
 * Header and content carry the invoice text, and the recipient, mobile, area and detail address
 * fields are stored as plain strings.
 */
package anda.travel.passenger.data.params;

/**
 * 开票申请的参数。
 */
public class SaveInvoiceParams {
    // 1 按行程开票（orderUuids），否则按金额开票（money）
    private int type;
    /**
     * Whether orderUuids or money is used depends on type. Nothing in this class checks that the
     * matching field is set, and both are kept as strings, so any parsing or list splitting
     * happens elsewhere.
     */
    private String orderUuids;
    private String money;
    // 发票抬头
    private String header;
    // 发票内容
    private String content;
    private String recipient;
    private String mobile;
    private String area;
    private String detailAddress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderUuids() {
        return orderUuids;
    }

    public void setOrderUuids(String orderUuids) {
        this.orderUuids = orderUuids;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
