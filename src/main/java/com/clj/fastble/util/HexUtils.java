/*
 * Converts between byte arrays and hexadecimal text. encodeHex and encodeHexString look each
 * nibble up in a supplied character table. decodeHex parses characters with Character.digit.
 * toSpacedHex uses Integer.toHexString, and decodeHexString maps characters through a fixed
 * uppercase alphabet.
 */
package com.clj.fastble.util;

/**
 * 十六进制与字节数组之间的转换工具
 */
public class HexUtils {
    private static final char[] DIGITS_LOWER = {};
    private static final char[] DIGITS_UPPER = {};

    public static char[] encodeHex(byte[] data) {
        return encodeHex(data, true);
    }

    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    /**
     * 将字节数组转为十六进制字符数组，每个字节对应高4位和低4位两个字符
     *
     * @param data 字节数组
     * @param digits 十六进制字符表
     * @return 十六进制字符数组，data 为 null 时返回 null
     */
    protected static char[] encodeHex(byte[] data, char[] digits) {
        if (data == null) return null;
        int l = data.length;
        // The output is twice the input length because each byte yields one entry for its high
        // nibble and one for its low nibble.
        char[] out = new char[l << 1];
        int i = 0;
        for (int j = 0; i < l; ++i) {
            // Masking before the unsigned shift keeps the index in 0..15 even for negative bytes:
            // (byte)0xAB gives 0xA0 >>> 4 = 10.
            out[j++] = digits[(0xF0 & data[i]) >>> 4];
            out[j++] = digits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * 默认使用小写字符表
     */
    public static String encodeHexString(byte[] data) {
        return encodeHexString(data, true);
    }

    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        return encodeHexString(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    protected static String encodeHexString(byte[] data, char[] digits) {
        return new String(encodeHex(data, digits));
    }

    /**
     * 字节数组转为十六进制字符串，默认字节之间不加空格
     * @param data 字节数组
     * @return 十六进制字符串，data 为空时返回 null
     */
    public static String toSpacedHex(byte[] data) {
        return toSpacedHex(data, false);
    }

    public static String toSpacedHex(byte[] data, boolean addSpace) {
        // Null or empty input returns null rather than text. For example, {0x05, (byte)0xFF} with
        // spaces builds "05 ff " and trim removes the trailing space.
        if(data == null || data.length < 1) return null;
        StringBuilder hstr = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 0xFF);  //转为无符号的int 因为java中byte默认是有符号的

            if (hex.length() == 1) {  //不足两位时补0
                hex = '0' + hex;
            }
            hstr.append(hex);
            if(addSpace)
                hstr.append(" ");
        }
        return hstr.toString().trim();
    }

    /**
     * 十六进制字符数组转为字节数组，每两个字符以高4位、低4位组成一个字节
     *
     * @param data 十六进制字符数组
     * @return 字节数组
     */
    public static byte[] decodeHex(char[] data) {
        int len = data.length;
        // An odd length throws before anything is allocated. For example, "7f" decodes to 7 << 4 |
        // 15 = 127.
        if ((len & 0x01) != 0) //长度必须为偶数
            throw new RuntimeException("Odd number of characters.");
        byte[] out = new byte[len >> 1];  //相当于/2
        for (int i = 0, j = 0; j < len; ++i) {
            int value = toDigit(data[j], j) << 4;
            j++;
            value |= toDigit(data[j], j);
            j++;
            out[i] = (byte) (value & 255);
        }
        return out;
    }

    protected static int toDigit(char ch, int index) {
        // Character.digit accepts both upper and lower case, and returns -1 for anything that is
        // not a hex digit.
        int digit = Character.digit(ch, 16); //将字符按16进制转化为int类型的数字
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);//不合法的16进制字符
        }
        return digit;
    }


    /**
     * 十六进制字符串转为字节数组
     *
     * @param data 十六进制字符串
     * @return 字节数组，data 为空时返回 null
     */
    public static byte[] decodeHexString(String data) {
        if (data == null || data.equals("")) return null;
        // Upper-casing lets lowercase input match the uppercase alphabet in hexCharToByte. Integer
        // division drops a trailing odd character. For example, "1a" becomes "1A", which gives 1
        // << 4 | 10 = 26.
        String hexString = data.trim().toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int value = hexCharToByte(hexChars[pos]) << 4;
            value |= hexCharToByte(hexChars[pos + 1]);
            d[i] = (byte) value;
        }
        return d;
    }

    public static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c); //字符在十六进制字符表中的位置
    }


    public static String byteToHex(byte[] bytes, int start) {
        // Only the byte at start is formatted, as two lowercase characters. An index outside the
        // array throws ArrayIndexOutOfBoundsException.
        return toSpacedHex(new byte[]{bytes[start]});
    }


}
