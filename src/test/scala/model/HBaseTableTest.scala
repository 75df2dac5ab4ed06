/*
 * Checks, on an anonymous HBaseTable with two primary-key columns, that getKey joins their values
 * in order with the separator and that the qualified name is namespace, colon, table.
 */
package model

import org.junit.Assert.assertEquals
import org.junit.Test

import scala.collection.JavaConverters._

class HBaseTableTest {
  private val table = new HBaseTable {
    def getPrimaryKeyColumns = List(HBaseColumnValue("s1", HColumn("station", "String", "cf", true)),
      HBaseColumnValue(Int.box(7), HColumn("hour", "Integer", "cf", true))).asJava
    // Reuses the key list, since the test only checks the key and the name.
    def getColumns = getPrimaryKeyColumns
    def getTableName = "t"
    def getColumnsFamily = "cf"
    def getNameSpace = "ns"
    def getKeySeparator = "#"
    def getEventTimeFormat = "yyyyMMddHHmmss"
  }

  @Test def keyJoinsPrimaryKeyValuesAndNameIsQualified(): Unit = {
    // "s1", then the boxed 7, joined by "#" gives "s1#7".
    assertEquals("s1#7", table.getKey())
    assertEquals("ns:t", table.getQualifiedTableName)
  }
}
