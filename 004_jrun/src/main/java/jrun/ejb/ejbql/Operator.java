package jrun.ejb.ejbql;

import java.util.Vector;

/** An operator of EJB-QL: which operands it takes and what type it gives. */
public interface Operator {

    boolean isBinary();

    /**
     * Whether the operator accepts these operands, by number and type.
     */
    boolean operatesOn(Vector expressions);

    String getResultType(Vector expressions);

    void accept(Visitor visitor);
}
