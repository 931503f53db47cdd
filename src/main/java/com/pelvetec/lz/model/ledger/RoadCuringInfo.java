/*
 * Declares an empty ledger type with no fields or methods.
 */
package com.pelvetec.lz.model.ledger;

public class RoadCuringInfo {

}
