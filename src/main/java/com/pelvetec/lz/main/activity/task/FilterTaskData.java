/*
 * Narrows a task list in two independent passes, one by a keyword found in the person or event
 * name and one by status. Each pass returns the kept items in input order and can be applied to
 * the other's output.
 */
package com.pelvetec.lz.main.activity.task;

import java.util.ArrayList;
import java.util.List;

public class FilterTaskData {

    /**
     * Case-sensitive substring test. An item missing its event name or its person always passes,
     * and every item passes when the keyword is empty.
     */
    private boolean matchesKeyword(TaskListItem taskListItem, String keyword) {
        boolean ret = false;
        String eventName = taskListItem.getEventName();
        String person = taskListItem.getPerson();
        if(eventName == null || person == null) {
            return true;
        }
        if("".equals(keyword)) {
            return true;
        }
        if(person.contains(keyword)) {
            return true;
        }
        if(eventName.contains(keyword)) {
            return true;
        }
        return ret;
    }

    public List<TaskListItem> filterByKeyword(List<TaskListItem> filteredTaskList, String customQueryEditText) {
        // Builds a new list, so the input list is left unchanged.
        List<TaskListItem> ret = new ArrayList<>();
        for(int i = 0; i < filteredTaskList.size(); i++) {
            if(matchesKeyword(filteredTaskList.get(i), customQueryEditText)) {
                ret.add(filteredTaskList.get(i));
            }
        }
        return ret;
    }

    public List<TaskListItem> filterByStatus(List<TaskListItem> listItems, TaskListItem.STATUS selectedStatus) {
        List<TaskListItem> ret = new ArrayList<>();
        // The unknown status means no status filter, so the input list itself is returned, not a
        // copy.
        if(selectedStatus == TaskListItem.STATUS.UNKONW) {
            ret = listItems;
            return ret;
        }
        for(int i = 0; i < listItems.size(); i++) {
            if(listItems.get(i).getStatus() == selectedStatus) {
                ret.add(listItems.get(i));
            }
        }
        return ret;
    }
}
