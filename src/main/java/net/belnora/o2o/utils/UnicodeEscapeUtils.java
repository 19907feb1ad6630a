package net.belnora.o2o.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeEscapeUtils {
    /**
     * Replaces characters XML does not allow, and '{', with "{hex}", e.g. char 0x1 becomes "{1}". All other
     * characters are copied unchanged.
     */
    public static String escapeInvalidChars(String t) {

        String result = "";

        for (int i = 0, n = t.length(); i < n; i++) {

            char ch = t.charAt(i);



            if(isInvalidXmlChar(ch) || ch == '{'){

                String $ = "{" + Integer.toHexString(ch) + "}";

                result += $;

            }else{

                result += ch;

            }

        }

        return result;

    }



    // 是否为XML中不允许的字符（\0、\t、\n、\r 除外）
    private static boolean isInvalidXmlChar(char ch){

        // Allowed characters are \0, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Each
        // surrogate half therefore counts as invalid and is escaped on its own.
        return ch != '\0' && ch != '\t' && ch != '\n' && ch != '\r'

                && (ch < 0x20 || ch > 0xD7FF)

                && (ch < 0xE000 || ch > 0xFFFD)

                && (ch < 0x10000 || ch > 0x10FFFF);

    }

    public static String unescapeChars(Context context, String s) {



        // The non-greedy match handles each {…} separately even when several appear together.
        Pattern pattern = Pattern.compile("\\{(.*?)\\}");

        Matcher matcher = pattern.matcher(s);

        StringBuffer sb = new StringBuffer();

        while(matcher.find()){

            String origin = matcher.group().toString();



            String $ = origin.substring(1, origin.length() - 1);



            try {

                // Content that is not hex is printed and left as is. Each token is replaced
                // where it was found.
                char ch = (char)Integer.parseInt($, 16);

                matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(ch)));

            } catch (Exception e) {



                e.printStackTrace();

                matcher.appendReplacement(sb, Matcher.quoteReplacement(origin));



            }





        }

        matcher.appendTail(sb);

        return sb.toString();

    }

}
