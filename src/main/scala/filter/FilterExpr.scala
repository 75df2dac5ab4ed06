/*
 * Declares FilterExpr, an empty trait that only extends Expr.
 */
package filter

trait FilterExpr extends Expr
