/*
 * Holds stateless filters for the upload list. filterByKeyword keeps items whose file number or
 * file path contains the keyword, and filterByStatus keeps items with a given status. Both return
 * new lists in input order, except when the status is the wildcard.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import java.util.ArrayList;
import java.util.List;

public class FilterUploadListData {

    public FilterUploadListData(){

    }


    private boolean matchesKeyword(final UploadListItem item,final String keyword) {
            String filePath = item.getFilePath();
            String fileNo = item.getFileNo();
            // An item passes if its path or number is null or the keyword is empty. Otherwise the
            // test is a case-sensitive substring check on either field.
            return filePath == null || fileNo == null || "".equals(keyword) || fileNo.contains(keyword) || filePath.contains(keyword);
    }

    /**
     * 通过关键字过滤列表数据
     */
    public List<UploadListItem> filterByKeyword(List<UploadListItem> inputItems,String keyword){
        List<UploadListItem> rtn = new ArrayList<>();
        for(int i = 0; i < inputItems.size(); i++){
            UploadListItem item = inputItems.get(i);
            if (matchesKeyword(item,keyword)) {
                rtn.add(inputItems.get(i));
            }
        }
        return rtn;
    }

    /**
     * 通过状态过滤列表数据
     */
    public List<UploadListItem> filterByStatus(List<UploadListItem> inputItems, UploadListItem.STATUS status){
        List<UploadListItem> rtn = new ArrayList<>();
        // UNKONW means show everything, and it returns the input list object itself rather than a
        // new list.
        if(status == UploadListItem.STATUS.UNKONW){
            return inputItems;
        }
        for(int i = 0; i < inputItems.size(); i++){
            if(inputItems.get(i).getStatus() == status){
                rtn.add(inputItems.get(i));
            }
        }
        return rtn;
    }
}
