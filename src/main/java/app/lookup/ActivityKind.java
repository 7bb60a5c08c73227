package app.lookup;

/**
 * Each constant holds a camel-case key that differs from the constant name, for example RX_SURVEY
 * holds "quavoLor".
 */
public enum ActivityKind {

    RX("rx"),

    RX_SURVEY("quavoLor"),

    DCR_GIFT("dcrGift"),

    DCR_SAMPLE("dcrSample"),

    CHEMIST_IMAGE("chemist"),

    PAYMENT("payment"),

    DCR_IMAGE("dcrImage");

    private final String value;

    ActivityKind(String name) {
        this.value = name;
    }

    public String getValue() {
        return value;
    }
}
