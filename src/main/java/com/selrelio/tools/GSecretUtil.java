/*
 * Turns an activation code into a gift type. The hex code becomes 8 bytes, is DES-decrypted in CBC
 * mode with a fixed IV and a key filled by setKey, and the plain text is parsed as a number that
 * checkNum maps to a type or -1. byte2hex produces the upper-case, two-digits-per-byte form that
 * hex2byte reads.
 */
package com.selrelio.tools;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GSecretUtil {
	
	/**
	 * Fixed IV. The 8-byte key buffer beside it is refilled by setKey on each decode.
	 */
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	private static byte[] key = new byte[8];
	
    /** 
     * 二进制转字符串 
     * @param b
     * @return 
     */  
    public static String byte2hex(byte[] b) {  
         String hs="";  
        String stmp="";  
   
        // Each byte is masked to 0..255 and padded to two digits, e.g. 10 becomes "0A".
        for (int n=0;n<b.length;n++) {  
            stmp=(Integer.toHexString(b[n] & 0XFF));  
            if (stmp.length()==1) hs=hs+"0"+stmp;  
            else hs=hs+stmp;  
        }  
        return hs.toUpperCase();  
    }

	/** 
	 * * 检查激活码   获得类型
	 * @param activeCode         激活码
	 * @return 获取激活码中的类型  否则返回-1
	 */
	public static int checkNum(String activeCode) {
		// With 2300000 as the bound, decoded values 0 to 2299999 give types 0 to 22.
		return checkNum(activeCode, 2300000);
	}
	
	/**
	 * 激活码检测
	 * @param activeCode 
	 * @param fixCode
	 * @return
	 */
	public static int checkNum(String activeCode, int fixCode) {
		String dnum = null;
		try {
			// If decoding throws, dnum stays null, parseInt below fails, and the method returns
			// -1.
			dnum = decodeByDES(activeCode.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			int value=Integer.parseInt(dnum);
			// Rejects a leading zero on any non-zero value, so "0150000" gives -1 while "150000"
			// gives 1.
			if(value!=0&&dnum.startsWith("0")){
				return -1;
			}
			// The type is the value divided by 100000, e.g. 1523456 gives 15. Values at or above
			// fixCode give -1.
			if(value < fixCode){
				value /=100000;
				return value;
			}
		} catch (Exception e) {
		}
		return -1;
	}

	public static String decodeByDES(String Key) {
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		byte[] Result = new byte[1];
		try {
			setKey("DES_KEY_PLACEHOLDER");
			SecretKeySpec key2 = new SecretKeySpec(key, "DES");
			Cipher cipher;
			cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
			Result = cipher.doFinal(hex2byte(Key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a decrypt failure Result is still the single zero byte, whose string does not parse
		// as a number, so checkNum returns -1.
		return new String(Result);
	}
	
	/**
	 * Reads only the first 16 hex characters into 8 bytes, so exactly one DES block is decrypted.
	 */
	public static byte[] hex2byte(String hexString) {
		byte[] result = new byte[8];
		byte[] cbt = hexString.getBytes();
		for (int i = 0; i < 8; ++i) {
			result[i] = (byte) uniteBytes(cbt[i * 2], cbt[i * 2 + 1]);
		}
		return result;
	}

	
   /**
    * Copies each char's low byte into the 8-byte key and fills the remaining positions with zeros
    * when the string is shorter. Characters past the eighth are ignored.
    */
   public static void setKey(String key_str) {
		for (int i = 0; i < key.length; i++) {
			if (i >= key_str.length()) {
				key[i] = 0;
			} else {
				key[i] = (byte) key_str.charAt(i);
			}
		}
	}


	/**
	 * Parses each ASCII hex digit with Byte.decode and combines them as high and low nibble, e.g.
	 * '3' and 'F' give 3 << 4 ^ 15 = 0x3F.
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		byte _b0 = Byte.decode("0x" + new String(new byte[] { (byte) src0 }))
				.byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[] { (byte) src1 }))
				.byteValue();
		byte ret = (byte) (_b0 ^ _b1);
		return ret;

	}
}
