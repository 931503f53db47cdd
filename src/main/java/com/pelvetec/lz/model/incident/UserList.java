/*
 * Pairs a treeId with a userAuthType as a Serializable value; EventUploadRequest holds a list of
 * these, and both ints can be changed after construction through the setters.
 */
package com.pelvetec.lz.model.incident;

import java.io.Serializable;

public class UserList implements Serializable {

    private int treeId;
    private int userAuthType;

    public UserList(int treeId, int userAuthType) {
        this.treeId = treeId;
        this.userAuthType = userAuthType;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }
}
