/*
 * Holds the date-filtered event statistics reply. BaseModel supplies code and desc, and DataBean
 * pairs several Object-typed name and code descriptors with three integer totals and a list of
 * per-event counts. getlistChildEmpty scans that list to tell whether any event has a nonzero
 * count. Unlike the sibling models, this class does not override the inherited code and desc
 * accessors.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

public class StatisticsOneModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The descriptors are typed Object, so values are stored without conversion and callers
         * must cast them or call toString. townName and towmName are separate fields, each with
         * its own accessor.
         */
        private Object displayName;
        private Object rdPathName;
        private Object townName;
        private Object rdPathCode;
        private Object towmName;
        private List<ListBean> list;
        /**
         * fiCount, sCount and cCount are independent totals; nothing here checks them against the
         * list entries.
         */
        private int fiCount;
        private int sCount;
        private int cCount;

        public Object getDisplayName() {
            return displayName;
        }

        public void setDisplayName(Object displayName) {
            this.displayName = displayName;
        }

        public int getFiCount() {
            return fiCount;
        }

        public void setFiCount(int fiCount) {
            this.fiCount = fiCount;
        }

        public int getSCount() {
            return sCount;
        }

        public void setSCount(int sCount) {
            this.sCount = sCount;
        }

        public int getCCount() {
            return cCount;
        }

        public void setCCount(int cCount) {
            this.cCount = cCount;
        }

        public Object getRdPathName() {
            return rdPathName;
        }

        public void setRdPathName(Object rdPathName) {
            this.rdPathName = rdPathName;
        }

        public Object getRdPathCode() {
            return rdPathCode;
        }

        public void setRdPathCode(Object rdPathCode) {
            this.rdPathCode = rdPathCode;
        }

        public Object getTownName() {
            return townName;
        }

        public void setTownName(Object townName) {
            this.townName = townName;
        }

        public Object getTowmName() {
            return towmName;
        }

        public void setTowmName(Object towmName) {
            this.towmName = towmName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 列表为空或所有事件数都为 0 时返回 true
         */
        public boolean getlistChildEmpty() {
            // A missing list counts as empty, so callers need no separate null check. An empty
            // list also yields true, because the loop never runs.
            if (getList() == null) {
                return true;
            }
            // Stops at the first nonzero count. For counts 0, 0, 5 it returns false on the third
            // entry, and for 0, 0 it falls through to true. A negative count counts as nonzero.
            for (ListBean listBean : getList()) {
                if (listBean.getEventCount() != 0) {
                    return false;
                }
            }
            return true;
        }

        public static class ListBean {
            /**
             * This is the only constructor, so ListBean has no no-argument form; creating one in
             * code requires both a name and a count.
             */
            public ListBean(String eventName, int eventCount) {
                this.eventName = eventName;
                this.eventCount = eventCount;
            }

            private String eventName;
            private int eventCount;

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public int getEventCount() {
                return eventCount;
            }

            public void setEventCount(int eventCount) {
                this.eventCount = eventCount;
            }
        }
    }
}
