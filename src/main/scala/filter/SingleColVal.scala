/*
 * Pairs a column name with a value of any type T.
 */
package filter

case class SingleColVal[T](colName: String, value: T)
