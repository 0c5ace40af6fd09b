package ph.talnoza.common.core.string;

import java.util.List;
import java.util.Locale;

public final class Format {
    private Format() {}

    public static String firstCharacterUpper(String value) {
        StringBuilder sb = new StringBuilder();
        // Runs of spaces split as one, so "hELLO   wORLD" becomes "Hello World".
        String[] list = value.split("[ ]+");
        Locale lc = Locale.getDefault();

        for (int i = 0; i < list.length; i++) {
            // Leading spaces and empty text give an empty piece, which has no first character.
            if (list[i].isEmpty()) {
                continue;
            }
            // Only the first character is upper-cased, without a locale. The rest is lower-cased
            // in the default locale.
            sb.append(Character.toUpperCase( list[i].charAt( 0 ) ));
            sb.append(list[i].substring(1).toLowerCase( lc ));
            sb.append(" ");
        }
        // Removes the space added after the last word.
        return sb.toString().trim();
    }

    public static String appendList(List<String> values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append( value );
            sb.append( separator );
        }

        int len = sb.toString().length();
        // Cuts the separator added after the last value, so ["a","b"] with "," gives "a,b", and
        // an empty list gives "".
        return sb.toString().substring( 0, Math.max( 0, len - separator.length() ) );
    }

    public static String getFirstWord(String value) {
        // Text without a space is returned whole. Leading spaces are skipped.
        return (value.contains(" ")) ? value.trim().split( "[ ]+" )[0] : value;
    }

    public static String removeLastChar(String value) {
        return (value.substring(0, value.length() - 1));
    }
}
