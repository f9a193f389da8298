package jrun.ejb.ejbql;

/** Walks a parsed query, to check it or to write its SQL. */
public interface Visitor {

    /**
     * One method for each kind of node, so a visitor can check a query or write it as SQL.
     */
    void visitOperator(OperatorBase operator);

    void visitOperatorExpression(OperatorExpression expression);

    void visitComparisonExpression(OperatorExpression expression);

    void visitInExpression(OperatorExpression expression);

    void visitMemberOfExpression(OperatorExpression expression);
}
