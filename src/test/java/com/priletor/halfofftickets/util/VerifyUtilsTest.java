/*
 * Unit tests that fix the accept and reject rules of VerifyUtils' input checks by passing each one
 * valid strings, invalid strings and null and asserting the boolean result. The tests share no
 * state and need no order.
 */
package com.priletor.halfofftickets.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyUtilsTest {

    @Test
    public void aMobileNumberIsElevenDigitsStartingWith13To19() {
        // Prefixes 13 and 19 pass while 12 fails; ten or twelve digits and a trailing letter fail;
        // null gives false rather than throwing.
        assertTrue(VerifyUtils.isMobileNumber("13800000000"));
        assertTrue(VerifyUtils.isMobileNumber("19912345678"));
        assertFalse(VerifyUtils.isMobileNumber("12800000000"));
        assertFalse(VerifyUtils.isMobileNumber("1380000000"));
        assertFalse(VerifyUtils.isMobileNumber("138000000001"));
        assertFalse(VerifyUtils.isMobileNumber("1380000000a"));
        assertFalse(VerifyUtils.isMobileNumber(null));
    }

    @Test
    public void lengthBoundsAreInclusive() {
        // Both bounds count as inside: 6 and 12 characters pass, 5 and 13 fail.
        assertTrue(VerifyUtils.isLength("abcdef", 6, 12));
        assertTrue(VerifyUtils.isLength("abcdefghijkl", 6, 12));
        assertFalse(VerifyUtils.isLength("abcde", 6, 12));
        assertFalse(VerifyUtils.isLength("abcdefghijklm", 6, 12));
        assertFalse(VerifyUtils.isLength(null, 6, 12));
    }

    @Test
    public void aPasswordIsLettersAndDigitsOnly() {
        assertTrue(VerifyUtils.isPassword("abc123"));
        assertTrue(VerifyUtils.isPassword("4821"));
        assertFalse(VerifyUtils.isPassword("abc_12"));
        // Chinese characters fail even beside Latin letters and a digit, so letters outside the
        // Latin alphabet are not accepted; the empty string also fails.
        assertFalse(VerifyUtils.isPassword("密码abc1"));
        assertFalse(VerifyUtils.isPassword(""));
        assertFalse(VerifyUtils.isPassword(null));
    }

    @Test
    public void anEmailNeedsANameAndADomainWithATopLevel() {
        assertTrue(VerifyUtils.isEmail("tom.lee+1@mail.example.com"));
        // A domain without a dot, a missing @ and an empty name each fail. Dots and + in the name
        // and a multi-level domain pass.
        assertFalse(VerifyUtils.isEmail("tom@example"));
        assertFalse(VerifyUtils.isEmail("tom.example.com"));
        assertFalse(VerifyUtils.isEmail("@example.com"));
        assertFalse(VerifyUtils.isEmail(null));
    }
}
