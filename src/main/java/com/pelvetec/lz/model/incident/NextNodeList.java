/*
 * Holds one flow node that an item can be reported to, together with the users who may handle it,
 * and a section code for grouping. The node owns a list of NextAdminUserList entries, so
 * serializing a node also serializes its users; both classes implement Serializable. pkey is
 * separate from id and nodeId, so a local key must not be used where either of those is expected.
 */
package com.pelvetec.lz.model.incident;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 上报对象节点，按路段编号缓存在库中
 */
public class NextNodeList implements Serializable {
    private long pkey;//主键
    private int id;
    private String flowKey;
    private int nodeId;
    private String nodeName;
    private int pGroupId;
    private int groupId;
    private int fromUserId;
    private int auditLevel;
    private long createTime;
    private List<NextAdminUserList> nextAdminUserList;
    /**
     * Only set and read here; nothing in this class fills it from the other fields.
     */
    private String rdSectionCode;//所属路段编号

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        // A null node name is returned as an empty string.
        return nodeName == null ? "" : nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getPGroupId() {
        return pGroupId;
    }

    public void setPGroupId(int pGroupId) {
        this.pGroupId = pGroupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(int auditLevel) {
        this.auditLevel = auditLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<NextAdminUserList> getNextAdminUserList() {
        // Returns a new empty list when unset, so a node with no handlers reports size 0. Adding
        // to that returned list does not store anything.
        return nextAdminUserList == null ? new ArrayList<NextAdminUserList>() : nextAdminUserList;
    }

    public void setNextAdminUserList(List<NextAdminUserList> nextAdminUserList) {
        this.nextAdminUserList = nextAdminUserList;
    }

    public String getRdSectionCode() {
        return rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }
}
