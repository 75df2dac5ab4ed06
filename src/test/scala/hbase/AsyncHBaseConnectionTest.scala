/*
 * Checks that an AsyncHBaseConnection, built from an HBaseConfig pointed at a mini cluster's
 * ZooKeeper port, can create a table and then find it in the admin's table list. The companion
 * object starts one mini cluster before the class's tests and stops it after them, so every test
 * shares it.
 */
package hbase

import config.HBaseConfig
import org.apache.hadoop.hbase.{HBaseTestingUtility, TableName}
import org.apache.hadoop.hbase.client.{ColumnFamilyDescriptorBuilder, TableDescriptorBuilder}
import org.junit.Assert.assertTrue
import org.junit.{AfterClass, BeforeClass, Test}

class AsyncHBaseConnectionTest {
  @Test def connectsToHBase(): Unit = {
    val port = AsyncHBaseConnectionTest.cluster.getZkCluster.getClientPort
    val conn = new AsyncHBaseConnection(new HBaseConfig("localhost", port)).conn
    val name = TableName.valueOf("t")
    conn.getAdmin.createTable(TableDescriptorBuilder.newBuilder(name)
      .setColumnFamily(ColumnFamilyDescriptorBuilder.of("cf")).build()).join()
    assertTrue(conn.getAdmin.listTableNames().join().contains(name))
    conn.close()
  }
}

object AsyncHBaseConnectionTest {
  val cluster = new HBaseTestingUtility()

  @BeforeClass def start(): Unit = cluster.startMiniCluster()

  @AfterClass def stop(): Unit = cluster.shutdownMiniCluster()
}
