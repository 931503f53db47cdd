/*
 * Wraps a list of SubmitPatrolRequest objects as one serializable object under the field
 * inspectVO. It is built empty or from a given list.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitPatrolLineRequest implements Serializable {

    private List<SubmitPatrolRequest> inspectVO;

    public List<SubmitPatrolRequest> getInspectVO() {
        // With no list set, each call returns a new empty ArrayList, so items added to it are not
        // kept here. Call setInspectVO first to build up a list.
        if (inspectVO == null) {
            return new ArrayList<>();
        } else {
            return inspectVO;
        }
    }

    public SubmitPatrolLineRequest(){}

    public SubmitPatrolLineRequest(List<SubmitPatrolRequest> inspectVO) {
        this.inspectVO = inspectVO;
    }

    public void setInspectVO(List<SubmitPatrolRequest> inspectVO) {
        this.inspectVO = inspectVO;
    }

    @Override
    public String toString() {
        return "SubmitPatrolLineRequest{" +
                "inspectVO=" + inspectVO +
                '}';
    }
}
