/*
 * Reads an update descriptor from an XML stream with Android's pull parser and fills a CheckUpdate
 * with its version code, version name, url, remark and force flag. The object is created at
 * START_DOCUMENT, and the text of each matching start tag is read as it comes, so the element
 * order in the XML does not matter.
 */
package com.pelvetec.lz.utils;

import android.util.Xml;

import com.pelvetec.lz.model.xml.update.CheckUpdate;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseXmlService {

    /**
     * 解析xml
     *
     * @param inputStream
     * @return
     */
    public CheckUpdate parseXml(InputStream inputStream) {
        // Stays null if setInput or the first parser step throws before START_DOCUMENT is handled.
        CheckUpdate update = null;
        try {
            //得到解析器
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The stream is not closed here, so the caller still owns it.
            xmlPullParser.setInput(inputStream, "UTF-8");

            //通过解析器解析xml
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // 开始文档
                        update = new CheckUpdate();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        // 让后去内容
                        if ("versionCode".equalsIgnoreCase(tag) && update != null) {
                            String value = xmlPullParser.nextText().replace("\u00A0", "");
                            // A non-numeric version code throws NumberFormatException, which the
                            // catch blocks below do not handle, so it reaches the caller.
                            update.setVersionCode(Integer.valueOf(value.trim()));
                        } else if ("versionName".equalsIgnoreCase(tag) && update != null) {
                            String value = xmlPullParser.nextText().replace("\u00A0", "");
                            update.setVersionName(value);
                        } else if ("url".equalsIgnoreCase(tag) && update != null) {
                            String value = xmlPullParser.nextText().replace("\u00A0", "");
                            update.setUrl(value);
                        } else if ("remark".equalsIgnoreCase(tag) && update != null) { // 升级说明
                            String value = xmlPullParser.nextText().replace("\u00A0", "");
                            update.setRemark(value);
                        } else if ("force".equalsIgnoreCase(tag) && update != null) {//是否强制升级
                            String value = xmlPullParser.nextText().replace("\u00A0", "");
                            // Boolean.valueOf is true only for "true" in any letter case; anything
                            // else, including "1", gives false.
                            update.setForce(Boolean.valueOf(value));
                        } else if ("updateDate".equalsIgnoreCase(tag)) {
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 结束标签
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error the loop stops and the fields already set are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return update;
    }
}
