// The library's example, used as a caller would use it. HBase's own mini cluster is started here
// in place of the user's HBase; the rest is what a caller writes against a real one.
package example

import config.HBaseConfig
import hbase.AsyncHBaseConnection
import model.{HBaseColumnValue, HBaseResult, HBaseTable, HColumn}
import org.apache.hadoop.hbase.{HBaseTestingUtility, NamespaceDescriptor, TableName}
import org.apache.hadoop.hbase.client.{ColumnFamilyDescriptorBuilder, Put, Scan, TableDescriptorBuilder}
import org.apache.hadoop.hbase.util.Bytes
import _root_.util.EncryptAQLUtils

import scala.collection.JavaConverters._

/**
 * Maps one row onto the HBaseTable contract: the layout's columns decide which entries of the row
 * map form the key and which become cells, while the name, namespace, separator and time format
 * are fixed.
 */
class StationEvents(colFamily: String, columns: java.util.List[HColumn], row: Map[String, Object]) extends HBaseTable {
  /**
   * Keeps layout order and looks up each column by name in row, so a row map that lacks any layout
   * column throws NoSuchElementException here.
   */
  private def values(primaryKey: Boolean): java.util.List[HBaseColumnValue] =
    columns.asScala.filter(_.isPrimaryKey == primaryKey).map(c => HBaseColumnValue(row(c.colName), c)).asJava
  def getPrimaryKeyColumns: java.util.List[HBaseColumnValue] = values(true)
  def getColumns: java.util.List[HBaseColumnValue] = values(false)
  def getTableName: String = "station_events"
  def getColumnsFamily: String = colFamily
  def getNameSpace: String = "backend"
  def getKeySeparator: String = "|"
  def getEventTimeFormat: String = "yyyyMMddHHmmss"
}

object Example {
  def main(args: Array[String]): Unit = {
    // A def, not a val, so each use opens a fresh stream; the two readers on the next line each
    // consume their own.
    def layout = getClass.getResourceAsStream("/example/station_events.conf")
    val (colFamily, columns) = (HColumn.getColumnFamily(layout), HColumn.getHBaseColumns(layout))
    val family = Bytes.toBytes(colFamily)
    val stationHsk = EncryptAQLUtils.getStationIdHSK("station-1", "hsk-1")
    // Two readings an hour apart on the same day; the numbers are boxed because the row map holds
    // Object values, which objectToBytes later encodes by runtime type.
    val rows = Seq(("20261201080000", 21.5, 0), ("20261201090000", 23.0, 2)).map { case (time, temperature, alarms) =>
      new StationEvents(colFamily, columns, Map("stationHsk" -> stationHsk, "eventTime" -> time, "attribute" -> "a1",
        "defectId" -> "7f", "purpose" -> "0", "temperature" -> Double.box(temperature), "alarms" -> Int.box(alarms)))
    }

    val cluster = new HBaseTestingUtility()
    cluster.startMiniCluster()
    // The mini cluster chooses its own ZooKeeper port, so the port is read back from it rather
    // than fixed.
    val conn = new AsyncHBaseConnection(new HBaseConfig("localhost", cluster.getZkCluster.getClientPort)).conn
    // Every StationEvents has the same table name and namespace, so the first row stands for all
    // of them.
    val name = TableName.valueOf(rows.head.getQualifiedTableName)
    // A namespace must exist before a table can be created inside it; join blocks on each async
    // admin call, which keeps this order.
    conn.getAdmin.createNamespace(NamespaceDescriptor.create(rows.head.getNameSpace).build()).join()
    conn.getAdmin.createTable(TableDescriptorBuilder.newBuilder(name)
      .setColumnFamily(ColumnFamilyDescriptorBuilder.of(family)).build()).join()
    val table = conn.getTable(name)
    rows.foreach { row =>
      // The row key is built from the primary-key values alone, and only the non-key columns are
      // written as cells under the single family.
      val put = new Put(Bytes.toBytes(row.getKey()))
      row.getColumns.asScala.foreach(c => put.addColumn(family, Bytes.toBytes(c.col.colName), HColumn.objectToBytes(c.value)))
      table.put(put).join()
    }

    // The range spans the whole first day for this station and hsk, so both rows fall inside it;
    // the Scan start row is inclusive and the stop row exclusive.
    val range = EncryptAQLUtils.getRangeKey("station-1", "hsk-1", "20261201000000", "20261202000000")
    val scan = new Scan().withStartRow(Bytes.toBytes(range.start)).withStopRow(Bytes.toBytes(range.end))
    // scanAll gathers every matching result into one list before any result is printed.
    table.scanAll(scan).join().asScala.foreach { result =>
      val values = new java.util.LinkedHashMap[String, Object]()
      // Decodes each non-key cell with the colType from the layout, reversing objectToBytes; the
      // LinkedHashMap keeps the printed values in layout order.
      rows.head.getColumns.asScala.map(_.col).foreach(c =>
        values.put(c.colName, HColumn.bytesToObject(result.getValue(family, Bytes.toBytes(c.colName)), c.colType)))
      println(HBaseResult(Bytes.toString(result.getRow), values))
    }
    // The client is closed before the cluster it talks to is shut down.
    conn.close()
    cluster.shutdownMiniCluster()
  }
}
