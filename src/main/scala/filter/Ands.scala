/*
 * Declares Ands, a FilterExpr node holding an array of FilterExpr values.
 */
package filter

case class Ands(filterExprs: Array[FilterExpr]) extends FilterExpr
