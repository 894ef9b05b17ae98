/*
 * Hashes a string with MD5 and returns 32 lowercase hex digits, or an empty string if hashing
 * throws.
 */
package com.lorrivel;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String input){
        String md5 = "";

        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            BigInteger bigInt = new BigInteger(1, digest);

            // The zero padding restores leading zeros that BigInteger drops, so a digest starting
            // with byte 0x0f still yields "0f...".
            md5 = String.format("%032x", bigInt);
        }catch(Exception e){
            e.printStackTrace();
        }

        return md5;
    }

}
