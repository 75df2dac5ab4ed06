/*
 * Defines an HBase table contract: implementers supply names, separators and columns, and the
 * trait derives qualified names and row keys from them.
 */
package model

import java.util

import collection.JavaConverters._

trait HBaseTable {
  def getPrimaryKeyColumns: util.List[HBaseColumnValue]
  def getTableName: String
  def getColumnsFamily: String
  def getNameSpace: String
  def getKeySeparator: String
  def getEventTimeFormat: String
  def getNameSpaceSeparator: String = ":"
  def getQualifiedTableName: String = getNameSpace + getNameSpaceSeparator + getTableName
  def getKey(): String = {
    // Joins values in list order, so "a" and "b" with "-" give "a-b"; an empty list gives "".
    getPrimaryKeyColumns.asScala.map(_.value).mkString(getKeySeparator)
  }
  def getColumns: util.List[HBaseColumnValue]
}
