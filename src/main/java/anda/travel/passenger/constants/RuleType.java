package anda.travel.passenger.constants;

/**
 * 规则页面的标题（作为 H5Activity.start 的 title 参数）。
 */
public final class RuleType {
    // 法律条款
    public static final String LEGAL_PROVISIONS = "法律条款";

    private RuleType() {
    }
}
