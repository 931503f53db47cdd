// Stand-in for the JAnalytics SDK (not served): model.Event, one named page/custom event of a
// session, linked to the event before it.
package cn.jiguang.analytics.android.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class Event implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private long startTime;
    private long endTime;
    private int index;
    private Event previous;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPrevious(Event previous) {
        this.previous = previous;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("index", index);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            json.put("duration", Math.max(0, endTime - startTime));
            if (previous != null) {
                json.put("previous", previous.getName());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
