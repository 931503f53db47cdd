/*
 * Serializable holder that pairs a list of AdminUserVOS users with a list of MailGroupBackParams
 * groups; each getter returns a new empty list when its field is null.
 */
package com.pelvetec.lz.model.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactGroupInfo implements Serializable {

    private List<AdminUserVOS> adminUserVOS;
    private List<MailGroupBackParams> mailGroupBackParams;

    /**
     * The empty list is not stored, so adding to it changes nothing here; pass a list to the
     * setter instead.
     */
    public List<AdminUserVOS> getAdminUserVOS() {
        if (adminUserVOS == null) {
            return new ArrayList<>();
        }
        return adminUserVOS;
    }

    public void setAdminUserVOS(List<AdminUserVOS> adminUserVOS) {
        this.adminUserVOS = adminUserVOS;
    }

    public List<MailGroupBackParams> getMailGroupBackParams() {
        if (mailGroupBackParams == null) {
            return new ArrayList<>();
        }
        return mailGroupBackParams;
    }

    public void setMailGroupBackParams(List<MailGroupBackParams> mailGroupBackParams) {
        this.mailGroupBackParams = mailGroupBackParams;
    }
}
