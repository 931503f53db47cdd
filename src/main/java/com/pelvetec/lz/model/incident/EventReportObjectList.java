/*
 * Holds a set of mostly Object-typed values and one typed list as a Serializable bean. Accessors
 * pass values straight through, except that getNextNodeList never returns null.
 */
package com.pelvetec.lz.model.incident;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventReportObjectList implements Serializable {
    /**
     * Java serialization of this object fails with NotSerializableException if any of these Object
     * fields holds a value whose class is not Serializable.
     */
    private Object id;
    private Object flowKey;
    private Object nodeId;
    private Object nodeName;
    private Object pGroupId;
    private Object groupId;
    private Object auditLevel;
    private Object createTime;
    private Object preNodeList;
    /**
     * preAuditLevel is a primitive int defaulting to 0, while auditLevel is an Object that stays
     * null until set.
     */
    private int preAuditLevel;
    private String suclevel;
    private List<NextNodeList> nextNodeList;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(Object flowKey) {
        this.flowKey = flowKey;
    }

    public Object getNodeId() {
        return nodeId;
    }

    public void setNodeId(Object nodeId) {
        this.nodeId = nodeId;
    }

    public Object getNodeName() {
        return nodeName;
    }

    public void setNodeName(Object nodeName) {
        this.nodeName = nodeName;
    }

    public Object getPGroupId() {
        return pGroupId;
    }

    public void setPGroupId(Object pGroupId) {
        this.pGroupId = pGroupId;
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public Object getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(Object auditLevel) {
        this.auditLevel = auditLevel;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getPreNodeList() {
        return preNodeList;
    }

    public void setPreNodeList(Object preNodeList) {
        this.preNodeList = preNodeList;
    }

    public int getPreAuditLevel() {
        return preAuditLevel;
    }

    public void setPreAuditLevel(int preAuditLevel) {
        this.preAuditLevel = preAuditLevel;
    }

    public List<NextNodeList> getNextNodeList() {
        // When the field is null, this returns a fresh empty ArrayList that is not stored, so
        // elements added to it are lost; call setNextNodeList first to keep additions.
        return nextNodeList == null ? new ArrayList<NextNodeList>() : nextNodeList;
    }

    /**
     * Stores the given list as is, including null, which the getter then presents as an empty
     * list.
     */
    public void setNextNodeList(List<NextNodeList> nextNodeList) {
        this.nextNodeList = nextNodeList;
    }
}
