/*
 * A HashMap from item name to priority that fills itself in its constructor from a string table
 * and an int table, both built once in the static initializer. The names come from three decoding
 * helpers, and each result is stored at a slot index taken from intConstants. Two helpers decrypt
 * Base64 text with javax.crypto using a key derived by hashing the key string. The third XORs
 * Base64-decoded text with a repeating key. initIntConstants must run before initStrings, because
 * the table size, the slot indices and the cipher mode all come from intConstants.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemPriorityMap extends HashMap<String, Integer> {
    private static int[] intConstants;
    private static String[] stringTable;

    /**
     * Back-reference to the FoodSelector whose priorities field holds this map.
     */
    final FoodSelector owner;

    static
    {
        initIntConstants();
        initStrings();
    }

    private static void initStrings()
    {
        // The table length is intConstants[15]. Every slot index used below must be smaller, or
        // class initialisation fails with an ArrayIndexOutOfBoundsException.
        stringTable = new String[intConstants[15]];
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
        stringTable[intConstants[4]] = decryptDes("", "");
        stringTable[intConstants[6]] = decryptDes("", "");
        stringTable[intConstants[8]] = decryptCipher("", "");
        stringTable[intConstants[10]] = decryptDes("", "");
        stringTable[intConstants[12]] = decryptCipher("", "");
        stringTable[intConstants[14]] = decodeXor("", "");
    }

    private static void initIntConstants()
    {
        intConstants = new int[16];
        intConstants[0] = 0;
        intConstants[1] = 22;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 20;
        intConstants[6] = (0x3d ^ 0x5c ^ (0x67 ^ 2));
        intConstants[7] = (0x32 ^ 0x20);
        intConstants[8] = (0xc5 ^ 0xc0);
        intConstants[9] = (55 + 89 - 117 + 138 ^ 132 + 6 - -(41) + 2);
        intConstants[10] = (0x3c ^ 0x30 ^ (0x92 ^ 0x98));
        intConstants[11] = (0x5d ^ 0x53);
        intConstants[12] = (89 + 65 - -(7) + 19 ^ 140 + 172 - 186 + 53);
        intConstants[13] = (0xbd ^ 0xb6);
        intConstants[14] = (0x78 ^ 0x70);
        intConstants[15] = (80 + 81 - 112 + 154 ^ 26 + 38 - -(92) + 38);
    }

    ItemPriorityMap(FoodSelector owner) {
        super();
        this.owner = owner;
        // The first three names share priority intConstants[1] (22), and the fourth gets
        // intConstants[5] (20). If two decoded names are equal, the later put replaces the earlier
        // value.
        this.put(stringTable[intConstants[0]], intConstants[1]);
        this.put(stringTable[intConstants[2]], intConstants[1]);
        this.put(stringTable[intConstants[3]], intConstants[1]);
        this.put(stringTable[intConstants[4]], intConstants[5]);
        this.put(stringTable[intConstants[6]], intConstants[7]);
        this.put(stringTable[intConstants[8]], intConstants[9]);
        this.put(stringTable[intConstants[10]], intConstants[11]);
        this.put(stringTable[intConstants[12]], intConstants[13]);
        // Both the slot index and the priority value here are intConstants[14].
        this.put(stringTable[intConstants[14]], intConstants[14]);
    }

    /**
     * Hashes the key string, keeps the first intConstants[14] bytes of the digest as the DES key,
     * Base64-decodes the input and decrypts it as UTF-8 text. Arrays.copyOf pads with zeros if the
     * digest is shorter. Any exception prints a stack trace and yields null.
     */
    private static String decryptDes(String encryptedText, String keyString) {
        try {
            byte[] keyDigest = MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyDigest, intConstants[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like decryptDes, but the whole digest is the key, and the key and cipher algorithm names
     * come from the string arguments shown.
     */
    private static String decryptCipher(String encryptedText, String keyString) {
        try {
            byte[] keyDigest = MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyDigest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text to a UTF-8 string, then XORs each character with the key character
     * at the same position, wrapping around the key. For example, with a three-character key,
     * character 4 uses key character 1 (4 % 3).
     */
    private static String decodeXor(String encodedText, String xorKey) {
        byte[] encodedBytes = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
        String decodedText = new String(encodedBytes, StandardCharsets.UTF_8);

        StringBuilder decryptedText = new StringBuilder();
        char[] keyChars = xorKey.toCharArray();

        // keyIndex and i start at intConstants[0] (0) and advance together, so keyIndex always
        // equals i.
        for (int keyIndex = intConstants[0], i = intConstants[0], len = decodedText.toCharArray().length; isLessThan(i, len); i++) {
            char decodedChar = decodedText.toCharArray()[i];
            char keyChar = keyChars[keyIndex % keyChars.length];
            char decryptedChar = (char) (decodedChar ^ keyChar);

            decryptedText.append(decryptedChar);
            keyIndex++;
        }

        return String.valueOf(decryptedText);
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
}
