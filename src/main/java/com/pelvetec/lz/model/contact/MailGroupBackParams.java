/*
 * Holds one mail group's name, code, level, mail count and selection count, plus its child
 * entries. The field names match the keys in the sample comment in the class. Because it is
 * Serializable, the whole object, including the childs list, can be passed with Java
 * serialization.
 */
package com.pelvetec.lz.model.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MailGroupBackParams implements Serializable {


    /**
     * childs : [{"mailGroupCode":139,"mailGroupName":"水质监督检测","mailGroupLevel":1,"mailCount":3,"selectCount":1}]
     * mailGroupCode : 3
     * mailGroupName : 第一批
     * mailGroupLevel : 2
     * mailCount : 2
     * selectCount : 1
     */


    private String mailGroupName;
    private int mailCount;
    private List<ContactType> childs;
    private int mailGroupCode;
    private int mailGroupLevel;
    private int selectCount;

    /**
     * Returns a new, unstored empty list when childs is null. Callers can iterate without a null
     * check, but they must use setChilds to keep any changes.
     */
    public List<ContactType> getChilds() {
        return childs == null ? new ArrayList<ContactType>() : childs;
    }

    /**
     * Returns this so the call can be chained, as setSelectCount also does. The other setters
     * return void.
     */
    public MailGroupBackParams setChilds(List<ContactType> childs) {
        this.childs = childs;
        return this;
    }

    public String getMailGroupName() {
        return mailGroupName == null ? "" : mailGroupName;
    }

    public void setMailGroupName(String mailGroupName) {
        this.mailGroupName = mailGroupName;
    }

    public int getMailCount() {
        return mailCount;
    }

    public void setMailCount(int mailCount) {
        this.mailCount = mailCount;
    }

    public int getMailGroupCode() {
        return mailGroupCode;
    }

    public void setMailGroupCode(int mailGroupCode) {
        this.mailGroupCode = mailGroupCode;
    }

    public int getMailGroupLevel() {
        return mailGroupLevel;
    }

    public void setMailGroupLevel(int mailGroupLevel) {
        this.mailGroupLevel = mailGroupLevel;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public MailGroupBackParams setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }


}
