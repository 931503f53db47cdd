/*
 * Holds one approval record attached to an event and is filled field by field through its setters.
 * Most string getters and both picture-list getters return "" or a new empty list instead of null,
 * so callers can show values directly. getOpinionLevelStr turns the record into a display label.
 * When DemoCache.isFJ() or DemoCache.isLX() is true, it maps the opinionLevel code, and for code 1
 * the handleMark, to localized strings. Otherwise it returns the opinionValuse text as received.
 */
package com.pelvetec.lz.model.approve;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowEventDetailVOS implements Serializable {
    //审批表Id
    private int id;
    //事件Id
    private int eventId;
    private int adminUserId;
    private int toUserId;
    /**
     * Read as 1 or 2 by getOpinionLevelStr to choose a completed or undone suffix; isHandleMark is
     * true only for 1.
     */
    private int handleMark;
    private int approvalUserAuthType;
    private int toUserAuthType;
    private String emergencyMeasure;
    //意见
    private String orSuggestions;
    private String opinion;
    /**
     * Both path strings are returned exactly as stored and may be null, unlike the other string
     * getters.
     */
    private String fileComplatePath;
    private String fileNoComplatePath;
    private int opinionLevel;
    private int eventLevel;
    private long createTime;
    //审批人姓名
    private String approvalUserName;
    private String toUserName;
    private List<String> fileComplatePicture;
    private List<String> fileNoComplatePicture;
    /**
     * This text is the opinion label returned when neither DemoCache.isFJ() nor DemoCache.isLX()
     * holds.
     */
    private String opinionValuse;

    public String getOpinionValuse() {
        if (opinionValuse == null) {
            return "";
        }
        return opinionValuse;
    }

    public void setOpinionValuse(String opinionValuse) {
        this.opinionValuse = opinionValuse;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getHandleMark() {
        return handleMark;
    }

    public boolean isHandleMark() {
        // Only a mark of exactly 1 counts; 0, 2 or any other value gives false.
        return handleMark == 1;
    }

    public int getApprovalUserAuthType() {
        return approvalUserAuthType;
    }

    public void setApprovalUserAuthType(int approvalUserAuthType) {
        this.approvalUserAuthType = approvalUserAuthType;
    }

    public int getToUserAuthType() {
        return toUserAuthType;
    }

    public void setToUserAuthType(int toUserAuthType) {
        this.toUserAuthType = toUserAuthType;
    }

    public void setHandleMark(int handleMark) {
        this.handleMark = handleMark;
    }

    public String getEmergencyMeasure() {
        if (emergencyMeasure == null) {
            return "";
        }
        return emergencyMeasure;
    }

    public void setEmergencyMeasure(String emergencyMeasure) {
        this.emergencyMeasure = emergencyMeasure;
    }

    public String getOrSuggestions() {
        if (orSuggestions == null) {
            return "";
        }
        return orSuggestions;
    }

    public void setOrSuggestions(String orSuggestions) {
        this.orSuggestions = orSuggestions;
    }

    public String getOpinion() {
        if (opinion == null) {
            return "";
        }
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getFileComplatePath() {
        return fileComplatePath;
    }

    public void setFileComplatePath(String fileComplatePath) {
        this.fileComplatePath = fileComplatePath;
    }

    public String getFileNoComplatePath() {
        return fileNoComplatePath;
    }

    public void setFileNoComplatePath(String fileNoComplatePath) {
        this.fileNoComplatePath = fileNoComplatePath;
    }

    public int getOpinionLevel() {
        return opinionLevel;
    }

    /**
     * The code mapping is used only when DemoCache.isFJ() or DemoCache.isLX() is true; in every
     * other case the stored opinionValuse text, or "" when it is null, is returned instead.
     */
    public String getOpinionLevelStr() {
        if (DemoCache.isFJ() || DemoCache.isLX()) {
            String level = "";
            // Codes 1 to 5 each pick one resource string; any other code leaves level as "" and
            // that empty label is returned.
            switch (getOpinionLevel()) {
                case 1:
                    level = CommonUtils.getResString(R.string.road_approve_chulifankui);
                    // Example: opinionLevel 1 with handleMark 2 gives the feedback string followed
                    // by the undone suffix; with handleMark 0 the feedback string is returned
                    // without a suffix.
                    if (getHandleMark() == 1) {
                        level = level + CommonUtils.getResString(R.string.completed_kuohao);
                    } else if (getHandleMark() == 2) {
                        level = level + CommonUtils.getResString(R.string.undone_kuohao);
                    }
                    break;
                case 5://撤回
                    level = CommonUtils.getResString(R.string.withdraw);
                    break;
                case 2://分派
                    level = CommonUtils.getResString(R.string.distribute);
                    break;
                case 3:
                    level = CommonUtils.getResString(R.string.event_no_solved);
                    break;
                case 4:
                    level = CommonUtils.getResString(R.string.report);
                    break;
            }
            return level;
        } else {
            return getOpinionValuse();
        }

    }

    public void setOpinionLevel(int opinionLevel) {
        this.opinionLevel = opinionLevel;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getApprovalUserName() {
        if (approvalUserName == null) {
            return "";
        }
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public String getToUserName() {
        if (toUserName == null) {
            return "";
        }
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public List<String> getFileComplatePicture() {
        // The empty list returned for null is not stored, so items added to it are not kept on the
        // record; the same holds for the other picture getter.
        if (fileComplatePicture == null){
            return new ArrayList<>();
        }
        return fileComplatePicture;
    }

    public void setFileComplatePicture(List<String> fileComplatePicture) {
        this.fileComplatePicture = fileComplatePicture;
    }

    public List<String> getFileNoComplatePicture() {
        if (fileNoComplatePicture == null){
            return new ArrayList<>();
        }
        return fileNoComplatePicture;
    }

    public void setFileNoComplatePicture(List<String> fileNoComplatePicture) {
        this.fileNoComplatePicture = fileNoComplatePicture;
    }
}
