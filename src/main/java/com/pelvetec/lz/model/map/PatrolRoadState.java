/*
 * Declares four private string lists with no accessors, so outside code cannot reach them.
 */
package com.pelvetec.lz.model.map;

import java.util.List;

public class PatrolRoadState {

    private List<String> unFinishLineCodeList;//未走完线路id
    private List<String> unFinishRoadCodeList;//未走完线路=线路段id
    private List<String> runlineCodeList;//以走完线路
    private List<String> runRoadCodeList;//以走完线路段

}
