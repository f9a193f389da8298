/*
 * Holds an operator and its operand vector. Its Java type is asked of the operator on each call,
 * so later changes to the operands change the answer.
 */
package jrun.ejb.ejbql;

import java.util.Vector;

/** An operator applied to its operands. */
public class OperatorExpression extends Expression {

    private final OperatorBase operator;
    private final Vector operands;

    public OperatorExpression(OperatorBase operator, Vector operands) {
        this.operator = operator;
        this.operands = operands;
    }

    public OperatorBase getOperator() { return operator; }
    public Vector getOperands() { return operands; }
    public String getJavaType() { return operator.getResultType(operands); }
}
