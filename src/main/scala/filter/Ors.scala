/*
 * Declares Ors, a FilterExpr node wrapping an array of FilterExpr values.
 */
package filter

case class Ors(filterExprs: Array[FilterExpr]) extends FilterExpr
