package filter

//最底层的过滤条件组合成员，它是一个列对应一组或的关系值
//比如 年龄=10 或者 12 或者 14
//      性别=男 或者 女
//      成绩=60 或者 70 或者 80

case class ColumnInOr[T](fliters: Array[SingleColVal[T]]) extends FilterExpr {

}
