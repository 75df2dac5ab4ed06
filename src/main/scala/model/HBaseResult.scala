/*
 * Describes HBase rows and columns as case classes and converts cell values to and from HBase byte
 * arrays. Column definitions come from a Typesafe Config source, either a file path or an input
 * stream, that holds a "colFamily" string and a "columns" list. Each list entry becomes an HColumn
 * carrying that shared family. bytesToObject picks its decoder from a colType name, so a value
 * reads back correctly only when that name matches the Java type objectToBytes encoded.
 */
package model

import java.math.BigDecimal

import org.apache.hadoop.hbase.util.Bytes

import scala.collection.JavaConverters._

case class HBaseResult[T](key: T, columns: java.util.Map[String, Object])
case class HBaseColumnValue(value: Object, col: HColumn)
case class HColumn(colName: String, colType: String, colFamily: String, isPrimaryKey: Boolean = false)
case class HBaseConfig(colFamily: String, columns: List[HBaseConfigColumn])
case class HBaseConfigColumn(colName: String, colType: String, isPrimaryKey: Boolean = false)


object HColumn {

  def createColumn(colName: String, colType: String, colFamily: String): HColumn = {
    HColumn(colName, colType, colFamily, false)
  }

  def createPrimaryKeyColumn(colName: String, colType: String, colFamily: String): HColumn = {
    HColumn(colName, colType, colFamily, true)
  }

  def getHBaseColumns(factoryColumnConfig: String): java.util.List[HColumn] = {
    import java.io.File

    import com.typesafe.config.{Config, ConfigFactory}

    // The file is parsed again on every call, including by getColumnFamily; nothing is cached
    // between calls.
    val config: Config = ConfigFactory.parseFile(new File(factoryColumnConfig))
    val colFamily: String = config.getString("colFamily")

    // Every entry must set colName, colType and isPrimaryKey, or the config library throws; the
    // case class default for isPrimaryKey is not applied here.
    config.getObjectList("columns")
      .asScala
      .map(_.toConfig)
      .map(config => HColumn(config.getString("colName"),
        config.getString("colType"),
        colFamily,
        config.getBoolean("isPrimaryKey"))).asJava
  }

  def getColumnFamily(factoryColumnConfig: String): String = {
    import java.io.File

    import com.typesafe.config.{Config, ConfigFactory}

    val config: Config = ConfigFactory.parseFile(new File(factoryColumnConfig))
    config.getString("colFamily")
  }

  def getHBaseColumns(is: java.io.InputStream): java.util.List[HColumn] = {
    import java.io.InputStreamReader

    import com.typesafe.config.{Config, ConfigFactory}

    // Parsing reads from the stream, so calling getColumnFamily afterwards on the same stream does
    // not start again from its beginning.
    val config: Config = ConfigFactory.parseReader(new InputStreamReader(is))
    val colFamily: String = config.getString("colFamily")

    config.getObjectList("columns")
      .asScala
      .map(_.toConfig)
      .map(config => HColumn(config.getString("colName"),
        config.getString("colType"),
        colFamily,
        config.getBoolean("isPrimaryKey"))).asJava
  }

  def getColumnFamily(is: java.io.InputStream): String = {
    import java.io.InputStreamReader

    import com.typesafe.config.{Config, ConfigFactory}

    val config: Config = ConfigFactory.parseReader(new InputStreamReader(is))
    config.getString("colFamily")
  }

  /**
   * Any other runtime type, or null, throws MatchError; an Integer encodes to 4 bytes and a Long
   * to 8.
   */
  def objectToBytes(a: Object): scala.Array[Byte] = a match {
    case v: String => Bytes.toBytes(v)
    case v: java.lang.Integer => Bytes.toBytes(v)
    case v: java.lang.Long => Bytes.toBytes(v)
    case v: java.lang.Double => Bytes.toBytes(v)
    case v: java.lang.Float => Bytes.toBytes(v)
    case v: java.lang.Boolean => Bytes.toBytes(v)
    case v: java.lang.Short => Bytes.toBytes(v)
    case v: BigDecimal => Bytes.toBytes(v)
  }

  /**
   * Names are matched case-sensitively against colType, so config must spell them exactly; any
   * unlisted name throws MatchError.
   */
  def bytesToObject(a: scala.Array[Byte], objectType: String): Object = objectType match {
    case "String" => Bytes.toString(a)
    // Only the first 4 bytes are read, so a Long 5 decoded as "Integer" yields 0.
    case "Integer" => Bytes.toInt(a).asInstanceOf[Object]
    case "Long" => Bytes.toLong(a).asInstanceOf[Object]
    case "Double" => Bytes.toDouble(a).asInstanceOf[Object]
    case "Float" => Bytes.toFloat(a).asInstanceOf[Object]
    case "Boolean" => Bytes.toBoolean(a).asInstanceOf[Object]
    case "Short" => Bytes.toShort(a).asInstanceOf[Object]
    case "BigDecimal" => Bytes.toBigDecimal(a)
  }

}
