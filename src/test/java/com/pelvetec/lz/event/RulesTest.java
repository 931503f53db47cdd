/*
 * Pins the small validation rules the forms rely on. These are which strings count as numbers,
 * that a Function's menu id and name follow from its numeric id, the pile-part pattern, and the
 * emoji and digit-length patterns for typed text.
 */
package com.pelvetec.lz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.PatternUnit;
import com.pelvetec.lz.utils.PatternUtils;
import com.pelvetec.lz.utils.StringUtil;

import org.junit.Test;

/** The rules the forms of this part rest on: menu ids, pile parts, typed text. */
public class RulesTest extends EventTestBase {

    @Test
    public void menuUrlIsTheFunctionId() {
        assertTrue(StringUtil.isNumber("1017"));
        // A decimal passes too, so isNumber is not an integer-only check.
        assertTrue(StringUtil.isNumber("12.5"));
        assertFalse(StringUtil.isNumber("事件"));
        assertEquals(1017, new Function(1017).getMenuUrlId());
        assertEquals("事件上报", new Function(1017).getMenuName());
    }

    @Test
    public void pilePartsAreDigitsOnly() {
        assertTrue("300".matches(PatternUtils.stakeMarkPattern2));
        // The empty string matches, so a pile part may be left blank.
        assertTrue("".matches(PatternUtils.stakeMarkPattern2));
        assertFalse("k1".matches(PatternUtils.stakeMarkPattern2));
        // Five digits fail where three pass, so the pattern limits the length of a part as well as
        // requiring digits.
        assertFalse("12345".matches(PatternUtils.stakeMarkPattern2));
    }

    @Test
    public void typedTextRefusesOnlyEmoji() {
        assertFalse(PatternUnit.emojiPattern.matcher("路面坑槽 K2+300").find());
        // A surrogate pair for an emoji is enough for find() to hit, even after ordinary Chinese
        // text.
        assertTrue(PatternUnit.emojiPattern.matcher("坑槽\ud83d\ude00").find());
        assertTrue(PatternUnit.charIntLengthOattern.matcher("12345678").matches());
        // Nine digits fail and eight pass, so the pattern allows at most eight digits.
        assertFalse(PatternUnit.charIntLengthOattern.matcher("123456789").matches());
    }
}
