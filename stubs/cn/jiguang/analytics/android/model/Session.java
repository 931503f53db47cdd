// Stand-in for the JAnalytics SDK (not served): model.Session, one foreground period of the app
// with its events. Two sessions are equal when their ids are.
package cn.jiguang.analytics.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Session implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private long startTime;
    private long updateTime;
    private long pauseTime;
    private long resumeTime;
    private DeviceInfo startDeviceInfo;
    private DeviceInfo endDeviceInfo;
    private final ArrayList<Event> events = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public void setStartDeviceInfo(DeviceInfo startDeviceInfo) {
        this.startDeviceInfo = startDeviceInfo;
    }

    public void setEndDeviceInfo(DeviceInfo endDeviceInfo) {
        this.endDeviceInfo = endDeviceInfo;
    }

    public List<Event> getEvents() {
        return events;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("session_id", id);
            json.put("start_time", startTime);
            json.put("update_time", updateTime);
            json.put("pause_time", pauseTime);
            json.put("resume_time", resumeTime);
            if (startDeviceInfo != null) {
                json.put("start_device", startDeviceInfo.toJson());
            }
            if (endDeviceInfo != null) {
                json.put("end_device", endDeviceInfo.toJson());
            }
            JSONArray array = new JSONArray();
            for (Event e : events) {
                array.put(e.toJson());
            }
            json.put("events", array);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Session)) {
            return false;
        }
        String other = ((Session) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
