/*
 * Holds shared string constants: the empty string and a single space.
 */
package ph.talnoza.common.core.string;

public final class StringConstant {
    private StringConstant() {}

    public static final String EMPTY = "";
    public static final String BLANK_CHAR = " ";
}
