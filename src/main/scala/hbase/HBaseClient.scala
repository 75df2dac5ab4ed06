/*
 * Builds an HBase AsyncConnection from an HBaseConfig, blocking construction until it opens.
 */
package hbase

import config.HBaseConfig
import org.apache.hadoop.hbase.client.{AsyncConnection, ConnectionFactory}

class AsyncHBaseConnection(conf: HBaseConfig) {
  val conn: AsyncConnection = ConnectionFactory.createAsyncConnection(conf.configuration()).join()
}
