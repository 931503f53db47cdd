package com.pelvetec.lz.widget.html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles a font tag renamed to tagName (Html.fromHtml only knows the colour of a real font tag),
 * applying its color and size attributes. size 1 to 7 is the HTML font scale; larger numbers,
 * with or without "px", are sizes in dp.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final float[] HTML_SIZES = {0.63f, 0.82f, 1f, 1.13f, 1.5f, 2f, 3f};

    private final String tagName;
    private final Deque<Object[]> openTags = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes attributes = readAttributes(xmlReader);
            String color = attributes == null ? null : attributes.getValue("", "color");
            String size = attributes == null ? null : attributes.getValue("", "size");
            openTags.push(new Object[]{output.length(), color, size});
            return;
        }
        if (openTags.isEmpty()) {
            return;
        }
        Object[] open = openTags.pop();
        int start = (Integer) open[0];
        int end = output.length();
        if (start >= end) {
            return;
        }
        Object colorSpan = colorSpan((String) open[1]);
        if (colorSpan != null) {
            output.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Object sizeSpan = sizeSpan((String) open[2]);
        if (sizeSpan != null) {
            output.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static Object colorSpan(String color) {
        if (color == null || color.trim().isEmpty()) {
            return null;
        }
        try {
            return new ForegroundColorSpan(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Object sizeSpan(String size) {
        if (size == null) {
            return null;
        }
        String value = size.trim().toLowerCase().replace("px", "");
        try {
            int number = (int) Float.parseFloat(value);
            if (number >= 1 && number <= HTML_SIZES.length) {
                return new RelativeSizeSpan(HTML_SIZES[number - 1]);
            }
            return number > 0 ? new AbsoluteSizeSpan(number, true) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The attributes of the element being opened. Html hands the tag handler only the reader, so
     * they are taken from the parser's current element.
     */
    private static Attributes readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            return atts instanceof Attributes ? (Attributes) atts : null;
        } catch (Exception e) {
            return null;
        }
    }
}
