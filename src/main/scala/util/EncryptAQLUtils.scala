/*
 * Builds MD5-prefixed row keys and start/end key pairs for scans. Station id and hsk are each
 * hashed to 32 hex characters and joined with "|", while the other fields stay plain.
 */
package util

import org.apache.commons.codec.digest.DigestUtils

object EncryptAQLUtils {

  /**
   * Both paddings are 32 characters, the length of an MD5 hex digest; start keys use zeros and end
   * keys use z's.
   */
  val startPadding: String = "00000000000000000000000000000000"
  val endPadding: String = "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz"

  def getStationId(stationId: String) : String = {
    DigestUtils.md5Hex(stationId)
  }

  def getStationIdHSK(stationId: String, hsk: String) : String = {
    DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk)
  }

  def getRangeKey(stationId: String, hsk: String, startTime: String, endTime: String) : RangeKey = {
    // With stationId "s", hsk "h" and times "t1" and "t2", this gives md5(s)|md5(h)|t1|000… and
    // md5(s)|md5(h)|t2|zzz….
    RangeKey(DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + startTime + "|" + startPadding + "|" + startPadding + "|" + startPadding, DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + endTime+ "|" + endPadding + "|" + endPadding + "|" + endPadding)
  }

  def getRangeKey(stationId: String, hsk: String, attribute: String, startTime: String, endTime: String) : RangeKey = {
    // Attribute is kept in both keys, so only the last two fields are padded.
    RangeKey(DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + startTime + "|" + attribute + "|" + startPadding + "|" + startPadding, DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + endTime+ "|" + attribute + "|" + endPadding + "|" + endPadding)
  }

  def getRangeKey(stationId: String, hsk: String, attribute: String, defectId: String, startTime: String, endTime: String, purpose: String) : RangeKey = {
    // No padding here; both keys share attribute, defectId and purpose, and differ only in time.
    RangeKey(DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + startTime + "|" + attribute + "|" + defectId + "|" + purpose, DigestUtils.md5Hex(stationId) + "|" + DigestUtils.md5Hex(hsk) + "|" + endTime+ "|" + attribute + "|" + defectId + "|" + purpose)
  }
}

case class RangeKey(start: String, end: String)
