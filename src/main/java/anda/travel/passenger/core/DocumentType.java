package anda.travel.passenger.core;

/**
 * H5 文档页面的标题（作为 H5Activity.start 的 title 参数）。
 */
public final class DocumentType {
    // 用户协议
    public static final String USER_AGREEMENT = "用户协议";
    // 推荐好友
    public static final String TELL_FRIEND = "推荐好友";
    // 开票规则
    public static final String INVOICE_RULE = "开票规则";

    private DocumentType() {
    }
}
