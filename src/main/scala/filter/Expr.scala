/*
 * Declares Expr, an empty trait with no members of its own.
 */
package filter

trait Expr
