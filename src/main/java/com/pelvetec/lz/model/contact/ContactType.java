/*
 * Serializable entry that pairs an int contactType with an AdminUserVOS and a MailGroupBackParams,
 * all three set together by the constructor and then readable or replaceable one by one.
 */
package com.pelvetec.lz.model.contact;

import java.io.Serializable;

public class ContactType implements Serializable {
    private int contactType;
    private AdminUserVOS adminUserVOS;
    private MailGroupBackParams mailGroupBackParams;

    /**
     * There is no no-arg constructor, so every entry needs a type and both references, either of
     * which may be null; the getters return them unchanged.
     */
    public ContactType(int contactType, AdminUserVOS adminUserVOS, MailGroupBackParams mailGroupBackParams) {
        this.contactType = contactType;
        this.adminUserVOS = adminUserVOS;
        this.mailGroupBackParams = mailGroupBackParams;
    }

    public AdminUserVOS getAdminUserVOS() {
        return adminUserVOS;
    }

    public void setAdminUserVOS(AdminUserVOS adminUserVOS) {
        this.adminUserVOS = adminUserVOS;
    }

    public MailGroupBackParams getMailGroupBackParams() {
        return mailGroupBackParams;
    }

    public void setMailGroupBackParams(MailGroupBackParams mailGroupBackParams) {
        this.mailGroupBackParams = mailGroupBackParams;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }
}
