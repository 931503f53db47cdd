/*
 * Calls the static code helpers of CollectConstant and CollectType directly, with no screen. It
 * pins down how a line code splits into its parts, how a section code relates to its line, and how
 * the server's type tree is flattened into the list the forms pick from.
 */
package com.pelvetec.lz.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.model.collect.CollectType;

import org.junit.Test;

import java.util.List;

/** The rules the collection forms build on: road codes and the server's tree of collection types. */
public class CollectRulesTest extends CollectTestBase {

    @Test
    public void lineCodeSplitsIntoGradeOwnNumberAndAreaAndSectionCodeIntoItsNumber() {
        // A line code is a grade letter, a three-digit own number and a six-digit area code, so X,
        // 001 and 430101 here.
        String line = "X001430101";
        String grade = CollectConstant.getGradeByLineCode(line);
        // The area helper takes the grade as a parameter, so the grade is read first.
        String area = CollectConstant.getAreaCodeByLineCode(grade, line);
        assertEquals("X", grade);
        assertEquals("430101", area);
        assertEquals("001", CollectConstant.getCustomByLineCode(grade, area, line));
        assertEquals("", CollectConstant.getAreaCodeByLineCode("X", "X12")); // too short to hold an area code
        // A section code is its line code followed by a three-digit section number, 002 here.
        assertEquals(line, CollectConstant.getLineCodeByRoadCode(line, "X001430101002"));
        assertEquals("002", CollectConstant.getCustomByRoadCode(line, "X001430101002"));
    }

    @Test
    public void typeTreeIsFlattenedOneLevelAndEachTypeKnowsItsForm() {
        String tree = "[{\"collectTypeName\":\"道路\",\"category\":1,\"children\":["
                + "{\"collectTypeName\":\"县道\",\"category\":1,\"grade\":\"X\"},{\"collectTypeName\":\"桥梁\",\"category\":2}]},"
                + "{\"collectTypeName\":\"信息点\",\"category\":5,\"children\":[]}]";
        // There are two roots: the first has two children and the second has none. The three types
        // that result are the first root's two children and the childless second root, so a parent
        // with children is replaced by them.
        List<CollectType> types = CollectType.getListByTree(new Gson().fromJson(tree, new TypeToken<List<CollectType>>() {
        }.getType()));
        assertEquals(3, types.size());
        assertEquals("县道", types.get(0).getCollectTypeName());
        assertTrue(types.get(0).isLine());
        assertTrue(types.get(1).isBridge());
        assertTrue(types.get(2).isPoi());
        // Turning the direction name into its number and back gives the same name.
        assertEquals("上行", CollectConstant.getDirectionStr(CollectConstant.getDirectionInt("上行")));
    }
}
