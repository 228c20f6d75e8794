/*
 * Converts a string char by char through a fixed lookup table built once when the class loads.
 * toWin1251 copies the input into a StringBuffer, replaces each char that is a key in the table
 * with its mapped char, and returns the result, so the output always has the input's length. Chars
 * that are not keys, including every char below 0xA0 since no key is that low, come out unchanged.
 */
package daltevex.metatex3;

import java.util.Hashtable;

public class CharCoder {
	/**
	 * Maps each key char to one replacement char; it is filled only by the static block below and
	 * only read afterwards, and Hashtable's methods are synchronized.
	 */
	private static final Hashtable unicodeToWin1251 = new Hashtable();
	static {
	    // Every mapped value lies from 0x80 to 0xFF, and several keys map to themselves, so such a
	    // char is looked up and written back unchanged.
	    unicodeToWin1251.put(new java.lang.Character((char)0x402), new java.lang.Character((char)0x80));
	    unicodeToWin1251.put(new java.lang.Character((char)0x403), new java.lang.Character((char)0x81));
	    unicodeToWin1251.put(new java.lang.Character((char)0x201A), new java.lang.Character((char)0x82));
	    unicodeToWin1251.put(new java.lang.Character((char)0x453), new java.lang.Character((char)0x83));
	    unicodeToWin1251.put(new java.lang.Character((char)0x201E), new java.lang.Character((char)0x84));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2026), new java.lang.Character((char)0x85));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2020), new java.lang.Character((char)0x86));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2021), new java.lang.Character((char)0x87));
	    unicodeToWin1251.put(new java.lang.Character((char)0x20AC), new java.lang.Character((char)0x88));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2030), new java.lang.Character((char)0x89));
	    unicodeToWin1251.put(new java.lang.Character((char)0x409), new java.lang.Character((char)0x8A));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2039), new java.lang.Character((char)0x8B));
	    unicodeToWin1251.put(new java.lang.Character((char)0x40A), new java.lang.Character((char)0x8C));
	    unicodeToWin1251.put(new java.lang.Character((char)0x40C), new java.lang.Character((char)0x8D));
	    unicodeToWin1251.put(new java.lang.Character((char)0x40B), new java.lang.Character((char)0x8E));
	    unicodeToWin1251.put(new java.lang.Character((char)0x40F), new java.lang.Character((char)0x8F));
	    unicodeToWin1251.put(new java.lang.Character((char)0x452), new java.lang.Character((char)0x90));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2018), new java.lang.Character((char)0x91));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2019), new java.lang.Character((char)0x92));
	    unicodeToWin1251.put(new java.lang.Character((char)0x201C), new java.lang.Character((char)0x93));
	    unicodeToWin1251.put(new java.lang.Character((char)0x201D), new java.lang.Character((char)0x94));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2022), new java.lang.Character((char)0x95));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2013), new java.lang.Character((char)0x96));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2014), new java.lang.Character((char)0x97));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2122), new java.lang.Character((char)0x99));
	    unicodeToWin1251.put(new java.lang.Character((char)0x459), new java.lang.Character((char)0x9A));
	    unicodeToWin1251.put(new java.lang.Character((char)0x203A), new java.lang.Character((char)0x9B));
	    unicodeToWin1251.put(new java.lang.Character((char)0x45A), new java.lang.Character((char)0x9C));
	    unicodeToWin1251.put(new java.lang.Character((char)0x45C), new java.lang.Character((char)0x9D));
	    unicodeToWin1251.put(new java.lang.Character((char)0x45B), new java.lang.Character((char)0x9E));
	    unicodeToWin1251.put(new java.lang.Character((char)0x45F), new java.lang.Character((char)0x9F));
	    unicodeToWin1251.put(new java.lang.Character((char)0xA0), new java.lang.Character((char)0xA0));
	    unicodeToWin1251.put(new java.lang.Character((char)0x40E), new java.lang.Character((char)0xA1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x45E), new java.lang.Character((char)0xA2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x408), new java.lang.Character((char)0xA3));
	    unicodeToWin1251.put(new java.lang.Character((char)0xA4), new java.lang.Character((char)0xA4));
	    unicodeToWin1251.put(new java.lang.Character((char)0x490), new java.lang.Character((char)0xA5));
	    unicodeToWin1251.put(new java.lang.Character((char)0xA6), new java.lang.Character((char)0xA6));
	    unicodeToWin1251.put(new java.lang.Character((char)0xA7), new java.lang.Character((char)0xA7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x401), new java.lang.Character((char)0xA8));
	    unicodeToWin1251.put(new java.lang.Character((char)0xA9), new java.lang.Character((char)0xA9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x404), new java.lang.Character((char)0xAA));
	    unicodeToWin1251.put(new java.lang.Character((char)0xAB), new java.lang.Character((char)0xAB));
	    unicodeToWin1251.put(new java.lang.Character((char)0xAC), new java.lang.Character((char)0xAC));
	    unicodeToWin1251.put(new java.lang.Character((char)0xAD), new java.lang.Character((char)0xAD));
	    unicodeToWin1251.put(new java.lang.Character((char)0xAE), new java.lang.Character((char)0xAE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x407), new java.lang.Character((char)0xAF));
	    unicodeToWin1251.put(new java.lang.Character((char)0xB0), new java.lang.Character((char)0xB0));
	    unicodeToWin1251.put(new java.lang.Character((char)0xB1), new java.lang.Character((char)0xB1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x406), new java.lang.Character((char)0xB2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x456), new java.lang.Character((char)0xB3));
	    unicodeToWin1251.put(new java.lang.Character((char)0x491), new java.lang.Character((char)0xB4));
	    unicodeToWin1251.put(new java.lang.Character((char)0xB5), new java.lang.Character((char)0xB5));
	    unicodeToWin1251.put(new java.lang.Character((char)0xB6), new java.lang.Character((char)0xB6));
	    unicodeToWin1251.put(new java.lang.Character((char)0xB7), new java.lang.Character((char)0xB7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x451), new java.lang.Character((char)0xB8));
	    unicodeToWin1251.put(new java.lang.Character((char)0x2116), new java.lang.Character((char)0xB9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x454), new java.lang.Character((char)0xBA));
	    unicodeToWin1251.put(new java.lang.Character((char)0xBB), new java.lang.Character((char)0xBB));
	    unicodeToWin1251.put(new java.lang.Character((char)0x458), new java.lang.Character((char)0xBC));
	    unicodeToWin1251.put(new java.lang.Character((char)0x405), new java.lang.Character((char)0xBD));
	    unicodeToWin1251.put(new java.lang.Character((char)0x455), new java.lang.Character((char)0xBE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x457), new java.lang.Character((char)0xBF));
	    unicodeToWin1251.put(new java.lang.Character((char)0x410), new java.lang.Character((char)0xC0));
	    unicodeToWin1251.put(new java.lang.Character((char)0x411), new java.lang.Character((char)0xC1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x412), new java.lang.Character((char)0xC2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x413), new java.lang.Character((char)0xC3));
	    unicodeToWin1251.put(new java.lang.Character((char)0x414), new java.lang.Character((char)0xC4));
	    unicodeToWin1251.put(new java.lang.Character((char)0x415), new java.lang.Character((char)0xC5));
	    unicodeToWin1251.put(new java.lang.Character((char)0x416), new java.lang.Character((char)0xC6));
	    unicodeToWin1251.put(new java.lang.Character((char)0x417), new java.lang.Character((char)0xC7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x418), new java.lang.Character((char)0xC8));
	    unicodeToWin1251.put(new java.lang.Character((char)0x419), new java.lang.Character((char)0xC9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41A), new java.lang.Character((char)0xCA));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41B), new java.lang.Character((char)0xCB));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41C), new java.lang.Character((char)0xCC));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41D), new java.lang.Character((char)0xCD));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41E), new java.lang.Character((char)0xCE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x41F), new java.lang.Character((char)0xCF));
	    unicodeToWin1251.put(new java.lang.Character((char)0x420), new java.lang.Character((char)0xD0));
	    unicodeToWin1251.put(new java.lang.Character((char)0x421), new java.lang.Character((char)0xD1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x422), new java.lang.Character((char)0xD2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x423), new java.lang.Character((char)0xD3));
	    unicodeToWin1251.put(new java.lang.Character((char)0x424), new java.lang.Character((char)0xD4));
	    unicodeToWin1251.put(new java.lang.Character((char)0x425), new java.lang.Character((char)0xD5));
	    unicodeToWin1251.put(new java.lang.Character((char)0x426), new java.lang.Character((char)0xD6));
	    unicodeToWin1251.put(new java.lang.Character((char)0x427), new java.lang.Character((char)0xD7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x428), new java.lang.Character((char)0xD8));
	    unicodeToWin1251.put(new java.lang.Character((char)0x429), new java.lang.Character((char)0xD9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42A), new java.lang.Character((char)0xDA));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42B), new java.lang.Character((char)0xDB));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42C), new java.lang.Character((char)0xDC));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42D), new java.lang.Character((char)0xDD));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42E), new java.lang.Character((char)0xDE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x42F), new java.lang.Character((char)0xDF));
	    unicodeToWin1251.put(new java.lang.Character((char)0x430), new java.lang.Character((char)0xE0));
	    unicodeToWin1251.put(new java.lang.Character((char)0x431), new java.lang.Character((char)0xE1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x432), new java.lang.Character((char)0xE2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x433), new java.lang.Character((char)0xE3));
	    unicodeToWin1251.put(new java.lang.Character((char)0x434), new java.lang.Character((char)0xE4));
	    unicodeToWin1251.put(new java.lang.Character((char)0x435), new java.lang.Character((char)0xE5));
	    unicodeToWin1251.put(new java.lang.Character((char)0x436), new java.lang.Character((char)0xE6));
	    unicodeToWin1251.put(new java.lang.Character((char)0x437), new java.lang.Character((char)0xE7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x438), new java.lang.Character((char)0xE8));
	    unicodeToWin1251.put(new java.lang.Character((char)0x439), new java.lang.Character((char)0xE9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43A), new java.lang.Character((char)0xEA));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43B), new java.lang.Character((char)0xEB));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43C), new java.lang.Character((char)0xEC));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43D), new java.lang.Character((char)0xED));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43E), new java.lang.Character((char)0xEE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x43F), new java.lang.Character((char)0xEF));
	    unicodeToWin1251.put(new java.lang.Character((char)0x440), new java.lang.Character((char)0xF0));
	    unicodeToWin1251.put(new java.lang.Character((char)0x441), new java.lang.Character((char)0xF1));
	    unicodeToWin1251.put(new java.lang.Character((char)0x442), new java.lang.Character((char)0xF2));
	    unicodeToWin1251.put(new java.lang.Character((char)0x443), new java.lang.Character((char)0xF3));
	    unicodeToWin1251.put(new java.lang.Character((char)0x444), new java.lang.Character((char)0xF4));
	    unicodeToWin1251.put(new java.lang.Character((char)0x445), new java.lang.Character((char)0xF5));
	    unicodeToWin1251.put(new java.lang.Character((char)0x446), new java.lang.Character((char)0xF6));
	    unicodeToWin1251.put(new java.lang.Character((char)0x447), new java.lang.Character((char)0xF7));
	    unicodeToWin1251.put(new java.lang.Character((char)0x448), new java.lang.Character((char)0xF8));
	    unicodeToWin1251.put(new java.lang.Character((char)0x449), new java.lang.Character((char)0xF9));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44A), new java.lang.Character((char)0xFA));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44B), new java.lang.Character((char)0xFB));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44C), new java.lang.Character((char)0xFC));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44D), new java.lang.Character((char)0xFD));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44E), new java.lang.Character((char)0xFE));
	    unicodeToWin1251.put(new java.lang.Character((char)0x44F), new java.lang.Character((char)0xFF));
	}

	/**
	 * Passing null fails with a NullPointerException from the StringBuffer constructor; an empty
	 * string returns an empty string with no lookups.
	 */
	public static final String toWin1251(String sIn) {
		StringBuffer sb = new StringBuffer(sIn);
		// Replacement is in place and never changes the length, so index i always points at the
		// next char to check. For a three-char input where only the middle char is a key, indices
		// 0 and 2 come out as they went in and index 1 becomes its mapped value. Each char is one
		// UTF-16 code unit, and no key is a surrogate, so both halves of a surrogate pair pass
		// through.
		for (int i = 0; i < sb.length(); i++) {
			// The char is boxed because the raw Hashtable holds Character keys; Character equality
			// compares the char value, so a freshly made key finds the entry put by the static
			// block.
			Character key =
				new java.lang.Character(sb.charAt(i));
			// Since the table never changes after loading, the get below always finds the key just
			// tested.
			if (unicodeToWin1251.containsKey(key)) {
				// The stored value is a Character, which setCharAt receives unboxed as a char.
				sb.setCharAt(i, (java.lang.Character) unicodeToWin1251.get(key));
			}
		}
		return sb.toString();
	}
}
