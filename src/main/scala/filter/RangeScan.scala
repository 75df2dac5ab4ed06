/*
 * Declares RangeScan, an Expr node carrying a Java ArrayList of ExprOpts.
 */
package filter

import java.util

case class RangeScan(eop: util.ArrayList[ExprOpts]) extends Expr {
}
