package com.pelvetec.lz.model.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactGroupInfoList implements Serializable {
    private MailGroupBackParams mailGroupBackParams;
    private List<ContactType> list;

    public ContactGroupInfoList() {
    }

    public ContactGroupInfoList(MailGroupBackParams mailGroupBackParams, List<ContactType> list) {
        this.mailGroupBackParams = mailGroupBackParams;
        this.list = list;
    }

    public MailGroupBackParams getMailGroupBackParams() {
        return mailGroupBackParams;
    }

    public void setMailGroupBackParams(MailGroupBackParams mailGroupBackParams) {
        this.mailGroupBackParams = mailGroupBackParams;
    }

    /**
     * Once setList has run, this returns the held list itself, not a copy.
     */
    public List<ContactType> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Copies the items into the list this object already holds, so a list returned earlier by
     * getList sees the new contents. A null argument throws NullPointerException. Passing the held
     * list itself keeps its items.
     */
    public void setList(List<ContactType> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        List<ContactType> items = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(items);
    }
}
