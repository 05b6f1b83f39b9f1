/*
 * Pairs a type string with row and column RowColumnDropDown values, each null until set. Java
 * serialization of this class also needs any non-null dropdown value to be serializable.
 */
package com.caldetec.wowcher.model.deals;

import com.caldetec.wowcher.model.RowColumnDropDown;

import java.io.Serializable;

public class ProductDisplay implements Serializable {

  private String type;
  private RowColumnDropDown row;
  private RowColumnDropDown column;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public RowColumnDropDown getRow() {
    return row;
  }

  public void setRow(RowColumnDropDown row) {
    this.row = row;
  }

  public RowColumnDropDown getColumn() {
    return column;
  }

  public void setColumn(RowColumnDropDown column) {
    this.column = column;
  }
}
