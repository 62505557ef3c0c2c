package com.TalleZa.Common;

/**
 * RC4 stream cipher.
 */
public final class CipherUtils {

	public static byte[] encrypt(String text, String key) {
		if (text == null || key == null)
			return null;
		// The text and key both use the platform default charset, so decrypted bytes decode
		// correctly only under the same default.
		byte[] theText = text.getBytes();
		return rc4Process(theText, key);
	}

	public static byte[] decrypt(byte[] theText, String key) {
		if (theText == null || key == null)
			return null;
		return rc4Process(theText, key);
	}

	/**
	 * The same keystream is XORed in both directions, so applying one key twice restores the
	 * input. The output has the same length as the input.
	 */
	private static byte[] rc4Process(byte[] theText, String key) {
		// First, turn the key String into a byte[], since that's what we
		// need to perform this operation.
		byte[] theKey = key.getBytes();

		// Now, build up the sBox
		int i, j, tmp;
		byte[] sBox = new byte[256];
		// Initialize sBox
		for (i = 0; i < 256; i++)
			sBox[i] = (byte) i;
		j = 0;
		// Key scheduling: permute the sBox with the key bytes.
		if (theKey == null || theKey.length == 0)
			sBox = null;
		else {
			for (i = 0; i < 256; i++) {
				// & 0xff reads signed bytes as 0..255. Masking j keeps every index inside the
				// 256-entry box.
				j += (theKey[i % theKey.length] & 0xff) + (sBox[i] & 0xff);
				j &= 0xff;
				tmp = sBox[i];
				sBox[i] = sBox[j];
				sBox[j] = (byte) tmp;
			}
		}
		// And now onto the real work. The theText is translated to byte
		// values and returned as a byte[].
		int nVal, x, y;
		i = j = 0;
		byte[] theResults = new byte[theText.length];
		for (int l = 0; l < theText.length; l++) {
			i++;
			i &= 0xff;
			j += sBox[i] & 0xff;
			j &= 0xff;
			tmp = sBox[i];
			sBox[i] = sBox[j];
			sBox[j] = (byte) tmp;
			x = (sBox[i] & 0xff);
			y = (sBox[j] & 0xff);
			nVal = (x + y) & 0xff;
			theResults[l] = (byte) (sBox[nVal] ^ theText[l]);
		}
		return theResults;
	}

}
