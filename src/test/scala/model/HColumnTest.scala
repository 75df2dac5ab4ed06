/*
 * Tests how HColumn reads a layout and converts values to and from bytes. The same layout text is
 * given both as a temp file path and as a stream, so the two reader overloads are held to the same
 * expected columns. A layout entry without isPrimaryKey must fail with Typesafe Config's Missing
 * exception, and each listed type must come back unchanged after encoding and decoding.
 */
package model

import java.io.{ByteArrayInputStream, File}
import java.nio.file.Files

import com.typesafe.config.ConfigException
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConverters._

class HColumnTest {
  private val layout =
    """colFamily = "cf"
      |columns = [
      |  {colName = "id", colType = "String", isPrimaryKey = true}
      |  {colName = "age", colType = "Integer", isPrimaryKey = false}
      |]""".stripMargin

  /**
   * Writes the text to a temp file that is deleted when the JVM exits, and returns its path, which
   * Files.write hands back.
   */
  private def file(text: String): String = {
    val file = File.createTempFile("layout", ".conf")
    file.deleteOnExit()
    Files.write(file.toPath, text.getBytes("UTF-8")).toString
  }

  private def stream(text: String) = new ByteArrayInputStream(text.getBytes("UTF-8"))

  @Test def readsLayoutFromFileAndStream(): Unit = {
    // Each column gets the layout's colFamily "cf" as its third field, though no entry names a
    // family.
    val expected = List(HColumn("id", "String", "cf", true), HColumn("age", "Integer", "cf", false))
    assertEquals(expected, HColumn.getHBaseColumns(file(layout)).asScala.toList)
    assertEquals(expected, HColumn.getHBaseColumns(stream(layout)).asScala.toList)
    assertEquals("cf", HColumn.getColumnFamily(file(layout)))
    assertEquals("cf", HColumn.getColumnFamily(stream(layout)))
  }

  @Test def entryWithoutPrimaryKeyFlagThrows(): Unit = {
    val text = "colFamily = cf\ncolumns = [{colName = id, colType = String}]"
    // Both overloads must reject the missing flag instead of treating it as false.
    assertThrows(classOf[ConfigException.Missing], () => HColumn.getHBaseColumns(file(text)))
    assertThrows(classOf[ConfigException.Missing], () => HColumn.getHBaseColumns(stream(text)))
  }

  @Test def valuesRoundTripThroughBytes(): Unit = {
    val values = Map[String, Object]("String" -> "a", "Integer" -> Int.box(1), "Long" -> Long.box(2L),
      "Double" -> Double.box(1.5), "Float" -> Float.box(2.5f), "Boolean" -> Boolean.box(true), "Short" -> Short.box(3),
      "BigDecimal" -> new java.math.BigDecimal("4.25"))
    values.foreach { case (colType, value) =>
      // Keys are the type names that bytesToObject expects; BigDecimal equality also compares
      // scale, so "4.25" must keep scale 2.
      assertEquals(value, HColumn.bytesToObject(HColumn.objectToBytes(value), colType))
    }
    // Int 1 encodes as four big-endian bytes.
    assertArrayEquals(Array[Byte](0, 0, 0, 1), HColumn.objectToBytes(Int.box(1)))
    // A type outside the supported set, here Date, raises MatchError.
    assertThrows(classOf[MatchError], () => HColumn.objectToBytes(new java.util.Date))
  }
}
