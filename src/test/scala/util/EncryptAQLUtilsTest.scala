/*
 * Checks EncryptAQLUtils' station hashing, and checks that each of the three getRangeKey overloads
 * gives a range that holds a row key at the start of the span and stays below a row from a later
 * month.
 */
package util

import org.junit.Assert._
import org.junit.Test

class EncryptAQLUtilsTest {
  private val (from, to) = ("20261201000000", "20261231000000")

  /**
   * Builds a row key from the station-hsk digest, the time and fixed attribute, defect and purpose
   * values, all joined by "|".
   */
  private def row(time: String) = Seq(EncryptAQLUtils.getStationIdHSK("abc", ""), time, "a1", "7f", "0").mkString("|")

  private def assertBrackets(range: RangeKey): Unit = {
    // Keys compare as strings; yyyyMMddHHmmss times sort in time order, so the 20270101 row lands
    // past the end.
    assertTrue(range.start <= row(from) && row(from) < range.end)
    assertTrue(row("20270101000000") > range.end)
  }

  @Test def hashesStationAndHsk(): Unit = {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptAQLUtils.getStationId("abc"))
    // The combined form is the station digest, then "|", then the digest of the hsk.
    assertEquals("900150983cd24fb0d6963f7d28e17f72|d41d8cd98f00b204e9800998ecf8427e",
      EncryptAQLUtils.getStationIdHSK("abc", ""))
  }

  @Test def rangeKeysBracketRowsOfTheirTimeSpan(): Unit = {
    assertBrackets(EncryptAQLUtils.getRangeKey("abc", "", from, to))
    assertBrackets(EncryptAQLUtils.getRangeKey("abc", "", "a1", from, to))
    assertBrackets(EncryptAQLUtils.getRangeKey("abc", "", "a1", "7f", from, to, "0"))
  }
}
