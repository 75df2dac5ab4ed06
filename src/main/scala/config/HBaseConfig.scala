/*
 * Builds an HBase client Configuration from the default resources, then points it at the given
 * ZooKeeper quorum and client port.
 */
package config

import org.apache.hadoop.conf.Configuration
import org.apache.hadoop.hbase.HBaseConfiguration

class HBaseConfig(zookeeperQuorum: String, zookeeperPort: Int) {
  def configuration(): Configuration = {
    val conf = HBaseConfiguration.create()
    conf.set("hbase.zookeeper.quorum", zookeeperQuorum)
    conf.setInt("hbase.zookeeper.property.clientPort", zookeeperPort)
    conf
  }
}
