/*
 * Builds a HashMap from item names to integer prices, which ItemValuer uses as its price table.
 * Class loading first fills an integer table from fixed arithmetic and string lengths. It then
 * decodes the names with three helpers: Base64 plus a repeating XOR key, DES with a key cut from a
 * digest, and a cipher keyed by a whole digest. The constructor then puts each decoded name with a
 * price read from the integer table. Since the constructor reads only static arrays, the static
 * initializer has always run before any instance exists.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class PriceTable extends HashMap<String, Integer>
{
	private static String[] strings;
	private static int[] integers;

	/**
	 * The order matters: initStrings sizes its array from integers, and xorDecode starts its
	 * counters at integers[0].
	 */
	static
	{
		initConstants();
		initStrings();
	}

	private static void initConstants()
	{
		integers = new int[36];

		integers[0] = (0x31 ^ 0x35) & ~(0xc0 ^ 0xc4);
		integers[1] = -" ".length() & (~0 & 0x7fffffff);
		integers[2] = " ".length();
		integers[3] = "  ".length();
		integers[4] = "   ".length();
		integers[5] = 63 + 128 - 84 + 31 ^ 88 + 100 - 139 + 93;
		integers[6] = ~0 & 0x7ffffffe;
		integers[7] = 0x2e ^ 0x2b;
		integers[8] = 82 + 147 - 155 + 120 ^ 83 + 33 - -23 + 57;
		integers[9] = 64 + 45 - -31 + 50 ^ 7 + 162 - -3 + 13;
		integers[10] = 0xb ^ 0x1b ^ (0xa2 ^ 0xba);
		integers[11] = ~0x3209 & 0x1fef9;
		integers[12] = 0xf6 ^ 0xa7 ^ (0x49 ^ 0x11);
		integers[13] = ~0x142 & 0x183fa;
		integers[14] = 0x57 ^ 0x5d;
		integers[15] = -(~0x76 & 0x69f7) & (~0 & 0x98ffff);
		integers[16] = 0xb ^ 0x3f ^ (0x29 ^ 0x16);
		integers[17] = ~0x2000 & 0x98b67e;
		integers[18] = 0x27 ^ 0x78 ^ (0xed ^ 0xbe);
		integers[19] = -(~0x16e8 & 0x3fe9) & (~0x80 & 0x98bffd);
		integers[20] = 100 + 58 - 78 + 82 ^ 11 + 16 - -117 + 31;
		integers[21] = ~0x2882 & 0x98befe;
		integers[22] = 0xae ^ 0xa0;
		integers[23] = -(~0x428 & 0x252d) & (~0x1851 & 0x1bff5);
		integers[24] = 0xc0 ^ 0xa4 ^ (6 ^ 0x6d);
		integers[25] = 0x78 ^ 0x10 ^ (0 ^ 0x78);
		integers[26] = 8 + 3 - -17 + 102 ^ 113 + 127 - 180 + 87;
		integers[27] = 0xb7 ^ 0xa0 ^ (0x3b ^ 0x3e);
		integers[28] = 0x4d ^ 0x5e;
		integers[29] = -(0x11 ^ 0x37) & (~0x402 & 0x1fff7);
		integers[30] = 0x34 ^ 0x20;
		integers[31] = 32 + 166 - 128 + 139 ^ 59 + 158 - 194 + 173;
		integers[32] = ~0x4d3 & 0x1cddb;
		integers[33] = 29 + 102 - 5 + 19 ^ 32 + 83 - -18 + 2;
		integers[34] = ~5 & 0x4e25;
		integers[35] = 0x10 ^ 7;
	}

	private static void initStrings()
	{
		// Each filled slot is later read by the constructor at the same integers index.
		strings = new String[integers[35]];

		// Each name uses one of three decoders. A decoder that fails returns null, and HashMap
		// accepts that as a key, so a later put on the null key replaces an earlier one.
		strings[integers[0]] = xorDecode("", "");
		strings[integers[2]] = xorDecode("", "");
		strings[integers[3]] = decryptNoKey("", "");
		strings[integers[4]] = desDecrypt("", "");
		strings[integers[5]] = xorDecode("", "");
		strings[integers[7]] = xorDecode("", "");
		strings[integers[8]] = desDecrypt("", "");
		strings[integers[9]] = decryptNoKey("", "");
		strings[integers[10]] = decryptNoKey("", "");
		strings[integers[12]] = desDecrypt("", "");
		strings[integers[14]] = decryptNoKey("", "");
		strings[integers[16]] = decryptNoKey("", "");
		strings[integers[18]] = decryptNoKey("", "");
		strings[integers[20]] = xorDecode("", "");
		strings[integers[22]] = xorDecode("", "");
		strings[integers[24]] = xorDecode("", "");
		strings[integers[25]] = xorDecode("", "");
		strings[integers[26]] = decryptNoKey("", "");
		strings[integers[27]] = xorDecode("", "");
		strings[integers[28]] = desDecrypt("", "");
		strings[integers[30]] = xorDecode("", "");
		strings[integers[31]] = xorDecode("", "");
		strings[integers[33]] = xorDecode("", "");
	}

	PriceTable()
	{
		// Several names share one price slot. integers[1] serves four names here, and integers[6],
		// integers[23] and integers[29] are reused below.
		put(strings[integers[0]], integers[1]);
		put(strings[integers[2]], integers[1]);
		put(strings[integers[3]], integers[1]);
		put(strings[integers[4]], integers[1]);
		put(strings[integers[5]], integers[6]);
		put(strings[integers[7]], integers[6]);
		put(strings[integers[8]], integers[6]);
		put(strings[integers[9]], integers[2]);
		put(strings[integers[10]], integers[11]);
		put(strings[integers[12]], integers[13]);
		put(strings[integers[14]], integers[15]);
		put(strings[integers[16]], integers[17]);
		put(strings[integers[18]], integers[19]);
		put(strings[integers[20]], integers[21]);
		// This and the next four puts share the price integers[23].
		put(strings[integers[22]], integers[23]);
		put(strings[integers[24]], integers[23]);
		put(strings[integers[25]], integers[23]);
		put(strings[integers[26]], integers[23]);
		put(strings[integers[27]], integers[23]);
		put(strings[integers[28]], integers[29]);
		put(strings[integers[30]], integers[29]);
		put(strings[integers[31]], integers[32]);
		put(strings[integers[33]], integers[34]);
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	// Base64-decodes s, then XORs it with the repeating characters of s2
	private static String xorDecode(String s, String s2)
	{
		// The Base64 bytes are read back as UTF-8 text, and the XOR is applied per char, not per
		// byte.
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = integers[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		// i and n start at the same value and step together. n % charArray.length wraps the key,
		// so with key "ab" the characters XOR with a, b, a, b and so on; 'A' (0x41) XOR 'B' (0x42)
		// gives 0x03.
		for (int i = integers[0]; isLessThan(i, length); i++)
		{
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			n++;
		}
		return String.valueOf(sb);
	}

	// Decodes a Base64, DES-encrypted string using a key derived from the digest of s2
	private static String desDecrypt(String s, String s2)
	{
		try
		{
			// The key is the digest cut or padded to integers[10] bytes. integers[3] is "
			// ".length(), which is 2, the value Cipher defines as DECRYPT_MODE.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), integers[10]), "DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(integers[3], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64, encrypted string using the full digest of s2 as the key
	private static String decryptNoKey(String s, String s2)
	{
		try
		{
			// Here the whole digest is the key, without Arrays.copyOf, so its length must suit the
			// chosen algorithm or init throws and the method returns null.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher instance = Cipher.getInstance("");
			instance.init(integers[3], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
