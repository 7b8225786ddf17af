/*
 * Escapes text for pages, replacing the five characters that have meaning in HTML markup and
 * attributes with entity references.
 */
package org.cydano.util;

/**
 * String helpers for pages.
 */
public class StringUtil
{
    /**
     * HTML-escapes a string; null gives "".
     */
    public static String htmlQuoteString(String s)
    {
        if (s == null)
            return "";
        // The length is only a starting size; escapes grow the buffer, e.g. "a<b" becomes
        // "a&lt;b", six characters from three.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
